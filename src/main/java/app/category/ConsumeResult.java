package app.category;

/**
 * The answer to consuming a purchase: whether it was consumed, the billing response code and the
 * billing debug message. The B screens read the same three values as successful, code and details.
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

    public boolean isSuccessful() {
        return consumed;
    }

    public int getCode() {
        return code;
    }

    public String getDetails() {
        return message;
    }
}
