/*
 * Holds the fixed input for one notable-play row; NotablePlayViewModelImpl builds its labels,
 * images and action from these fields and compares rows by their equality.
 */
package com.evtara.media.sdk.viewmodel.widgets.notableplays

import com.evtara.media.sdk.model.datacrunch.EventVideoInfo
import com.dralanor.trikot.viewmodels.text.RichText
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class NotablePlayViewData(
    val teamImageUrl: String?,
    val topRichText: RichText,
    val middleText: String,
    val bottomText: String,
    val playId: String,
    val competitorPrimaryColor: String?,
    val highlight: EventVideoInfo.Value?
)
