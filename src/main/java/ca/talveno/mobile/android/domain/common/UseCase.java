/*
 * Generic contract for a use case that turns one non-null parameter into an Observable stream of
 * results.
 */
package ca.talveno.mobile.android.domain.common;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

public interface UseCase<Parameter, Result> {

    @NotNull
    Observable<Result> execute(@NotNull Parameter parameter);
}
