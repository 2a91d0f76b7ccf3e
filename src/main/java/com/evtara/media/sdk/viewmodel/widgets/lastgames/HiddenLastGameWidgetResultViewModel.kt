/*
 * Supplies a result row whose root view model and every child image and label start hidden, for
 * use wherever a LastGameWidgetResultViewModel is required but nothing should show.
 */
package com.evtara.media.sdk.viewmodel.widgets.lastgames

import com.evtara.media.sdk.viewmodel.components.MutableRawValueImageViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class HiddenLastGameWidgetResultViewModel : MutableRawValueViewModel(hidden = true), LastGameWidgetResultViewModel {
    /**
     * Each child sets rawHidden itself rather than relying only on the hidden root.
     */
    override val firstTeam: ImageViewModel = MutableRawValueImageViewModel(rawHidden = true)
    override val secondTeam: ImageViewModel = MutableRawValueImageViewModel(rawHidden = true)
    override val result: LabelViewModel = MutableRawValueLabelViewModel(rawHidden = true)
    override val firstTeamBetting: LabelViewModel = MutableRawValueLabelViewModel(rawHidden = true)
    override val secondTeamBetting: LabelViewModel = MutableRawValueLabelViewModel(rawHidden = true)
    override val overUnder: LabelViewModel = MutableRawValueLabelViewModel(rawHidden = true)
}
