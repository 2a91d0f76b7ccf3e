package ca.zenvazo.lib.shared.exception;

/**
 * Thrown where an object is used in a state that does not allow the call (e.g. a released view).
 */
public class BMIllegalStateException extends IllegalStateException {

    public BMIllegalStateException(String message) {
        super(message);
    }
}
