package video.mp3.converter.billing;

import unnamed.v0;

/**
 * Receives the acknowledgement result, which is not used.
 */
public final class AcknowledgeCallback implements v0 {
}
