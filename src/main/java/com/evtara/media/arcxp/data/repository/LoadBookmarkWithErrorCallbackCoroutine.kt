/*
 * Downloads and saves the item whose id is the pair's second element. Any error is passed to the
 * optional handler together with that id. The pair's first element is never read.
 */
package com.evtara.media.arcxp.data.repository

import kotlinx.coroutines.CoroutineScope

private class LoadBookmarkWithErrorCallbackCoroutine(
    private val repository: ArcxpBookmarkRepositoryImpl,
    private val pair: Pair<String, String>,
    private val handler: ((Throwable, String) -> Unit)?,
) {
    suspend fun CoroutineScope.invokeSuspend() {
        repository.downloadAndSaveArcxpItem(pair.second) {
            handleError(handler, pair, it)
        }
    }

    private fun handleError(handler: ((Throwable, String) -> Unit)?, pair: Pair<String, String>, error: Throwable) {
        // With a null handler, the error is ignored here.
        handler?.invoke(error, pair.second)
    }
}
