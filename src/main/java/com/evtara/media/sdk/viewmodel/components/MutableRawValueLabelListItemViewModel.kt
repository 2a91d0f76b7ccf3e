/*
 * Turns a label into a list item by adding a mutable comparableId and forwarding the raw values,
 * so its publishers keep the label's defaults.
 */
package com.evtara.media.sdk.viewmodel.components

import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.text.RichText
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class MutableRawValueLabelListItemViewModel (
    override var comparableId: String,
    rawText: String? = null,
    rawAction: ViewModelAction? = null,
    rawHidden: Boolean = false,
    rawRichText: RichText? = null
) : MutableRawValueLabelViewModel(rawText, rawAction, rawHidden, rawRichText), LabelListItemViewModel
