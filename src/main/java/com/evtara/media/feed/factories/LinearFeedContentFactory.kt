/*
 * Declares how one linear feed component is turned into presentation content. The companion packs
 * the story settings, the error-content factory and the coroutine scope, in that order, into Koin
 * parameters for the implementation's injected constructor parameters.
 */
package com.evtara.media.feed.factories

import com.evtara.media.feed.usecase.model.LinearFeedComponent
import com.evtara.media.feed.usecase.model.StorySettings
import com.evtara.media.feed.viewmodel.PageFeedViewNavigationListener
import com.evtara.media.feed.viewmodel.content.LinearFeedComponentContent
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

interface LinearFeedContentFactory {
  /**
   * A null listener is the default, so content can be built without any navigation handling.
   */
  fun content(
    component: LinearFeedComponent,
    navigationListener: PageFeedViewNavigationListener? = null
  ): LinearFeedComponentContent

  companion object {
    /**
     * Parameters for [LinearFeedContentFactory].
     */
    fun parameters(
      storySettings: StorySettings,
      feedErrorFactory: FeedErrorContentFactory,
      coroutineScope: CoroutineScope
    ): ParametersHolder {
      return parametersOf(storySettings, feedErrorFactory, coroutineScope)
    }
  }
}
