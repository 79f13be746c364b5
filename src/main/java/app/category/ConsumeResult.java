package app.category;

/**
 * The answer to consuming a purchase: whether it was consumed, the billing response code and the
 * billing debug message.
 */
public class ConsumeResult {
    private final boolean consumed;
    private final int code;
    private final String message;

    public ConsumeResult(boolean consumed, int code, String message) {
        this.consumed = consumed;
        this.code = code;
        this.message = message;
    }

    public boolean isConsumed() {
        return consumed;
    }

    public int getToken() {
        return code;
    }

    public String getOrderId() {
        return message;
    }
}
