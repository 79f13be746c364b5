package app.fileprocess;

/**
 * Error dialog content: title and message shown, detail classified and passed to support.
 */
class ErrorInfo {

    private final String title;
    private final String message;
    private final String detail;

    ErrorInfo(String title, String message, String detail) {
        this.title = title;
        this.message = message;
        this.detail = detail;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getDetail() {
        return detail;
    }
}
