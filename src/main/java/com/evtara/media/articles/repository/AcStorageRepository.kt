/*
 * Declares storage for the swipe-navigation tutorial state, which can be read and written as a
 * property and observed through a flow.
 */
package com.evtara.media.articles.repository

import com.evtara.media.articles.model.AcSwipeNavigationTutorial
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface AcStorageRepository {
    val swipeNavigationTutorialFlow: Flow<AcSwipeNavigationTutorial>
    var swipeNavigationTutorial: AcSwipeNavigationTutorial
}
