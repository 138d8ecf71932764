/*
 * Epicenter callback subclass with no members; setEpicenterRect installs a fresh instance.
 */
package unnamed;

public final class RectEpicenterCallback extends ViewTransition.EpicenterCallback {
}
