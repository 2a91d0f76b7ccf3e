package ca.zenvazo.lib.shared.exception;

/**
 * Thrown where a mandatory argument is null or missing.
 */
public class BMNullArgumentException extends IllegalArgumentException {

    public BMNullArgumentException(String message) {
        super(message);
    }
}
