/*
 * Implements the reorder header view model. Its single title label is filled from the translated
 * scoreboard reorder title when the label is built, and it takes no other input than the I18N
 * instance.
 */
package com.evtara.media.sdk.viewmodel.scoreboard

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.viewmodel.components.label
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class ScoreboardReorderHeaderViewModelImpl(
    i18N: I18N
) : MutableViewModel(), ScoreboardReorderHeaderViewModel {
    override val title: LabelViewModel = label { configureTitle(this, i18N) }
    /**
     * The text is a fixed single-value stream, so it does not update if the translations change
     * later. Visibility is not set here.
     */
    private fun configureTitle(labelModel: MutableLabelViewModel, i18N: I18N) {
        labelModel.text = just(i18N.get(KWordTranslation.SCOREBOARD_REORDER_TITLE))
    }
}
