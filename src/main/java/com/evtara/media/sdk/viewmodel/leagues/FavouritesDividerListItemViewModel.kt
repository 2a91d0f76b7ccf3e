/*
 * List item contract for a divider that adds nothing beyond ListItemViewModel.
 */
package com.evtara.media.sdk.viewmodel.leagues

import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface FavouritesDividerListItemViewModel: ListItemViewModel
