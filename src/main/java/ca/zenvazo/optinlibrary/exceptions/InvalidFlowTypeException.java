/*
 * A checked exception for an invalid flow type. Each of its four constructors hands its message
 * and cause unchanged to Exception, and callers must catch or declare it.
 */
package ca.zenvazo.optinlibrary.exceptions;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class InvalidFlowTypeException extends Exception {
    public InvalidFlowTypeException() {
        super();
    }

    public InvalidFlowTypeException(String message) {
        super(message);
    }

    public InvalidFlowTypeException(Throwable cause) {
        super(cause);
    }

    public InvalidFlowTypeException(String message, Throwable cause) {
        super(message, cause);
    }
}
