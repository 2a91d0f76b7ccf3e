/*
 * Declares the read-only view model for one player panel of the at-bat widget: a team logo, a
 * title, a name, a stats line and a player image.
 */
package com.evtara.media.sdk.viewmodel.widgets.atbat

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface AtBatPlayerViewModel : ViewModel {
    val teamLogo: ImageViewModel
    val title: LabelViewModel
    val name: LabelViewModel
    val stats: LabelViewModel
    val playerImage: ImageViewModel
}
