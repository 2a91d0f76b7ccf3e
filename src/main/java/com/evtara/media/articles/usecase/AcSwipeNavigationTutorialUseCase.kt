/*
 * Maps a flow of the current index and a page total into nullable swipe-tutorial view data, plus a
 * seen-count increment.
 */
package com.evtara.media.articles.usecase

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface AcSwipeNavigationTutorialUseCase {
    fun tutorial(currentIndex: Flow<Int>, total: Int): Flow<AcSwipeNavigationTutorialViewData?>
    fun incrementSeenCount()
}
