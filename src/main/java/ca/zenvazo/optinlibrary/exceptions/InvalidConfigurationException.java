/*
 * A checked exception for an invalid configuration. Its four constructors pass the message and
 * cause straight to Exception, so callers must catch or declare it.
 */
package ca.zenvazo.optinlibrary.exceptions;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class InvalidConfigurationException extends Exception {
    public InvalidConfigurationException() {
        super();
    }

    public InvalidConfigurationException(String message) {
        super(message);
    }

    public InvalidConfigurationException(Throwable cause) {
        super(cause);
    }

    public InvalidConfigurationException(String message, Throwable cause) {
        super(message, cause);
    }
}
