/*
 * Describes one player row in a list through three display parts: an image, a name label and a
 * description label.
 */
package com.evtara.media.sdk.viewmodel.teamdetails

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface TeamPlayerItemViewModel : ListItemViewModel {
    val playerImage: ImageViewModel
    val playerName: LabelViewModel
    val description: LabelViewModel
}
