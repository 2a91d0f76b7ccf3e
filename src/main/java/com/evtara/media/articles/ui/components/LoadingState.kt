/*
 * Models three loading phases, with progress carried only while Loading.
 */
package com.evtara.media.articles.ui.components

sealed class LoadingState {
    object Initializing : LoadingState()
    data class Loading(val progress: Float): LoadingState()
    object Finished : LoadingState()
}
