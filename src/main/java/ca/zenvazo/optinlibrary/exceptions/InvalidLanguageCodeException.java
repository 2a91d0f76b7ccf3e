/*
 * A checked exception for an invalid language code. Each of its four constructors passes its
 * message and cause unchanged to Exception, and callers must catch or declare it.
 */
package ca.zenvazo.optinlibrary.exceptions;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class InvalidLanguageCodeException extends Exception {
    public InvalidLanguageCodeException() {
        super();
    }

    public InvalidLanguageCodeException(String message) {
        super(message);
    }

    public InvalidLanguageCodeException(Throwable cause) {
        super(cause);
    }

    public InvalidLanguageCodeException(String message, Throwable cause) {
        super(message, cause);
    }
}
