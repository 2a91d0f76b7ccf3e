/*
 * Same flow as the callback variant, but it calls downloadAndSaveArcxpViewItem. Errors go to the
 * optional handler with the pair's second element as the id, and the first element is unused.
 */
package com.evtara.media.arcxp.data.repository

import kotlinx.coroutines.CoroutineScope

private class LoadBookmarkWithErrorHandlerCoroutine(
    private val repository: ArcxpBookmarkRepositoryImpl,
    private val pair: Pair<String, String>,
    private val handler: ((Throwable, String) -> Unit)?,
) {
    suspend fun CoroutineScope.invokeSuspend() {
        repository.downloadAndSaveArcxpViewItem(pair.second) {
            handleError(handler, pair, it)
        }
    }

    private fun handleError(handler: ((Throwable, String) -> Unit)?, pair: Pair<String, String>, error: Throwable) {
        // A null handler drops the error without any effect.
        handler?.invoke(error, pair.second)
    }
}
