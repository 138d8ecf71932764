/*
 * Exception whose message is "Response code: " joined with the first code by concatWithIndex.
 */
package unnamed;

public final class ResponseCodeException extends ContentRangeException {

    public ResponseCodeException(int code, ContentRange range, int code2) {
        super(AppInfoFunctions.concatWithIndex("Response code: ", code));
    }
}
