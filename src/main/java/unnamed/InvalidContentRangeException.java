package unnamed;

/**
 * Exception reporting an invalid content range value.
 */
public final class InvalidContentRangeException extends ContentRangeException {

    /**
     * @param customMessage The content range text added to the message.
     * @param contentRange  The {@link ContentRange} the value belongs to.
     */
    public InvalidContentRangeException(String customMessage, ContentRange contentRange) {
        // The contentRange argument is accepted but does not appear in the message.
        super("Invalid content range: " + customMessage);
    }
}
