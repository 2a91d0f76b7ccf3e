/*
 * Two-branch result holding either a success value or a failure; the factories type the unused
 * side as Nothing, so covariance lets either branch fit any result type, and the map helpers
 * change one side while passing the other through.
 */
package com.evtara.media.arcxp.data.model

sealed class ArcxpResult<out S, out E> {

    companion object {
        fun <E> error(failure: E): ArcxpResult<Nothing, E> {
            return ArcxpError(failure)
        }

        fun <S> success(success: S): ArcxpResult<S, Nothing> {
            return ArcxpSuccess(success)
        }
    }
}

fun <S, E, T> ArcxpResult<S, E>.mapError(block: (E) -> T): ArcxpResult<S, T> =
    when (this) {
        is ArcxpError -> ArcxpResult.error(block(failure))
        is ArcxpSuccess -> this
    }

fun <S, E, T> ArcxpResult<S, E>.mapSuccess(block: (S) -> T): ArcxpResult<T, E> =
    when (this) {
        is ArcxpError -> this
        is ArcxpSuccess -> ArcxpResult.success(block(success))
    }
