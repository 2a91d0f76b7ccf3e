/*
 * Holds a pair of last-game result view models, a first and a second, under a mutable comparable
 * id, and exposes them as a raw-value view model.
 */
package com.evtara.media.sdk.viewmodel.widgets.lastgames

import com.evtara.media.sdk.viewmodel.components.MutableRawValueViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class LastGameWidgetResultsViewModelImpl(
    override var comparableId: String,
    override val firstResult: LastGameWidgetResultViewModel,
    override val secondResult: LastGameWidgetResultViewModel
) : MutableRawValueViewModel(), LastGameWidgetResultsViewModel
