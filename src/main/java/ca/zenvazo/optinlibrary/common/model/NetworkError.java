/*
 * Mutable holder for a failed call's code and message, both strings; UseCaseGetSmartId fills the
 * code with the HTTP status, or with "500" when no response arrived, before passing it to
 * ApiCallback.onFailure.
 */
package ca.zenvazo.optinlibrary.common.model;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class NetworkError {

    private String errorCode;
    private String errorMessage;

    public NetworkError(String errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
