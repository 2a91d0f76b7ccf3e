/*
 * Transforms one side of an ArcxpResult and returns the other side unchanged: mapError rebuilds
 * only a failure and mapSuccess only a success, each through the ArcxpResult factory functions.
 */
package com.evtara.media.arcxp.data.model

fun <S, E : Any, T : Any> ArcxpResult<S, E>.mapError(block: (error: E) -> T): ArcxpResult<S, T> {
    return when (this) {
        is ArcxpSuccess -> this
        is ArcxpError -> ArcxpResult.error(block(this.failure))
    }
}

fun <S : Any, E, T : Any> ArcxpResult<S, E>.mapSuccess(block: (success: S) -> T): ArcxpResult<T, E> {
    return when (this) {
        is ArcxpSuccess -> ArcxpResult.success(block(this.success))
        is ArcxpError -> this
    }
}
