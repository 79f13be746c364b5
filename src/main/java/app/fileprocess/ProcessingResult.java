package app.fileprocess;

/**
 * Outcome of a processing run as the view sees it: its status and the error detail ("" on success).
 */
class ProcessingResult {

    private final ProcessingStatus status;
    private final String message;

    ProcessingResult(ProcessingStatus status, String provider, String message, String fileName) {
        this.status = status;
        this.message = message;
    }

    public ProcessingStatus getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
