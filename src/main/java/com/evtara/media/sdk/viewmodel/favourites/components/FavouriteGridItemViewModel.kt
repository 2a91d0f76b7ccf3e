package com.evtara.media.sdk.viewmodel.favourites.components

import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Marker type with no members beyond ListItemViewModel.
 */
@Instrumented
interface FavouriteGridItemViewModel : ListItemViewModel
