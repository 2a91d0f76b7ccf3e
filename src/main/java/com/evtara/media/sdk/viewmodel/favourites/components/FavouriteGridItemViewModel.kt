package com.evtara.media.sdk.viewmodel.favourites.components

import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Marker type with no members beyond ListItemViewModel: a header or a team (or league) of the grid.
 */
@Instrumented
sealed interface FavouriteGridItemViewModel : ListItemViewModel
