/*
 * Describes an empty-state scoreboard row made of a title label and an image.
 */
package com.evtara.media.sdk.viewmodel.scoreboard.listitems

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface ScoreboardEmptyListItemViewModel : ListItemViewModel {
    val title: LabelViewModel
    val image: ImageViewModel
}
