/*
 * Carries a processing run's outcome to observers: its ProcessResultType and a message taken from
 * the errorMsg argument, which is empty on success.
 */
package com.garlelia.genomapp.welcome;

public class ProcessResult {

    String message;
    ProcessResultType resultType;

    public ProcessResult(ProcessResultType resultType, String provider, String errorMsg, String backupFileTag) {
        this.resultType = resultType;
        message = errorMsg;
    }

    public String getMessage() {
        return message;
    }

    public ProcessResultType getResultType() {
        return resultType;
    }
}
