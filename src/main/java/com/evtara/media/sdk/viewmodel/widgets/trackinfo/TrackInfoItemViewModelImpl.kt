/*
 * Implements a track info row. Its visibility comes from the hidden flag of the raw-value base,
 * its title from a plain string, and its value from optional rich text.
 */
package com.evtara.media.sdk.viewmodel.widgets.trackinfo

import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.text.RichText
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class TrackInfoItemViewModelImpl(
    title: String,
    value: RichText?,
    hidden: Boolean,
) : MutableRawValueViewModel(hidden = hidden), TrackInfoItemViewModel {
    override val title: LabelViewModel = MutableRawValueLabelViewModel(title)
    /**
     * A null value still creates a label here, and the factory hides such rows.
     */
    override val value: LabelViewModel = MutableRawValueLabelViewModel(rawRichText = value)
}
