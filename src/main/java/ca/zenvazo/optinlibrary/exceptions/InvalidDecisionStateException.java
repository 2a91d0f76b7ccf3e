/*
 * A checked exception for a missing or invalid decision state, such as a null stored value or
 * response field. Each constructor forwards its message and cause to Exception.
 */
package ca.zenvazo.optinlibrary.exceptions;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class InvalidDecisionStateException extends Exception {
    public InvalidDecisionStateException() {
        super();
    }

    public InvalidDecisionStateException(String message) {
        super(message);
    }

    public InvalidDecisionStateException(Throwable cause) {
        super(cause);
    }

    public InvalidDecisionStateException(String message, Throwable cause) {
        super(message, cause);
    }
}
