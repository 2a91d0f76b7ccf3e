/*
 * Display contract for one tennis player row: seed, flag, name, a serve indicator image and the
 * player's scores as a list of labels.
 */
package com.evtara.media.sdk.viewmodel.gamestatus

import com.evtara.media.sdk.viewmodel.components.LabelListItemViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface TennisGamePlayerViewModel : ViewModel {
    val seed: LabelViewModel
    val flagImage: ImageViewModel
    val name: LabelViewModel
    val hasServe: ImageViewModel
    val score: ListViewModel<LabelListItemViewModel>
}
