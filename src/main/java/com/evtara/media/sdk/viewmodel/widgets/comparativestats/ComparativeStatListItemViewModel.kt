package com.evtara.media.sdk.viewmodel.widgets.comparativestats

import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Marker type that adds no members to ListItemViewModel.
 */
@Instrumented
interface ComparativeStatListItemViewModel : ListItemViewModel
