/*
 * Wraps a result in one of three states: success carries data, error carries a throwable, and
 * loading carries neither, so callers check getState before reading the matching field.
 */
package ca.talveno.mobile.android.domain.common;

import io.reactivex.annotations.NonNull;

public class Response<T> {

    public enum State {
        SUCCESS, ERROR, LOADING
    }

    private final State state;

    private final T data;

    private final Throwable throwable;

    /**
     * Private, so only the three static factories create instances, which keeps the state and the
     * filled field in step.
     */
    private Response(State state, T data, Throwable error) {
        this.state = state;
        this.data = data;
        this.throwable = error;
    }

    public static <T> Response<T> error(@NonNull Throwable error) {
        return new Response<>(State.ERROR, null, error);
    }

    public static <T> Response<T> loading() {
        return new Response<>(State.LOADING, null, null);
    }

    public static <T> Response<T> success(@NonNull T data) {
        return new Response<>(State.SUCCESS, data, null);
    }

    public T getData() {
        return data;
    }

    @NonNull
    public State getState() {
        return state;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
