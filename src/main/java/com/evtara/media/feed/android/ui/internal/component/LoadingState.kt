package com.evtara.media.feed.android.ui.internal.component

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Defines the different states of the loading process.
 */
@Instrumented
sealed class LoadingState {
    /**
     * The initial state before any content starts loading.
     */
    @Instrumented
    object Initializing : LoadingState()

    /**
     * The state where content is actively loading.
     * @param progress The current loading progress.
     */
    @Instrumented
    data class Loading(val progress: Float) : LoadingState()

    /**
     * The final state, indicating that loading has finished.
     */
    @Instrumented
    object Finished : LoadingState()
}
