/*
 * Stand-in for the AnyThink (TopOn) ad SDK's native ad, which no registry serves. The ad network
 * is not part of this build: no ad is ever loaded, so nothing makes one of these.
 */
package com.anythink.nativead.api;

public class NativeAd {
}
