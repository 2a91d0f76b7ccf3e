package com.evtara.media.sdk.viewmodel.widgets.comparativestats

import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Marker type that adds no members to ListItemViewModel. Sealed: the comparative stats list picks
 * a row layout for each of its kinds, all in this package.
 */
@Instrumented
sealed interface ComparativeStatListItemViewModel : ListItemViewModel
