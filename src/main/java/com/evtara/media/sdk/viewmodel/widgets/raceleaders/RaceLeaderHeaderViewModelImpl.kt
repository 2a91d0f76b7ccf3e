/*
 * Fills the header row's four column labels with translated captions, each looked up from I18N
 * once when the object is built.
 */
package com.evtara.media.sdk.viewmodel.widgets.raceleaders

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class RaceLeaderHeaderViewModelImpl(i18N: I18N) : MutableRawValueViewModel(), RaceLeaderHeaderViewModel {
    override val position: LabelViewModel = MutableRawValueLabelViewModel(rawText = i18N.get(KWordTranslation.WIDGET_RACE_LEADERS_POSITION))
    override val driver: LabelViewModel = MutableRawValueLabelViewModel(rawText = i18N.get(KWordTranslation.WIDGET_RACE_LEADERS_DRIVER))
    override val lap: LabelViewModel = MutableRawValueLabelViewModel(rawText =  i18N.get(KWordTranslation.WIDGET_RACE_LEADERS_LAP))
    override val total: LabelViewModel = MutableRawValueLabelViewModel(rawText = i18N.get(KWordTranslation.WIDGET_RACE_LEADERS_TOTAL))

    /**
     * Every header instance gets this same constant id, so any two headers share one comparableId.
     * It is a var and can be reassigned after construction.
     */
    override var comparableId: String = "RaceLeaderHeader"
}
