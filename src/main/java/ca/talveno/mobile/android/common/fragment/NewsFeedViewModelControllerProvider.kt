/*
 * Supplies a game status controller for feed items, built from the serialized data the caller
 * passes in.
 */
package ca.talveno.mobile.android.common.fragment

import com.evtara.media.sdk.viewmodel.gamestatus.FeedGameStatusViewModelController
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface NewsFeedViewModelControllerProvider {
    fun getGameStatusViewModelController(serializedData: String): FeedGameStatusViewModelController
}
