/*
 * Callback through which the error view model asks its host to open a titled web page.
 */
package com.evtara.media.sdk.viewmodel.player.common.retryable

interface VideoPlayerRetryableErrorListener {
    fun navigateToWebPage(url: String, title: String)
}
