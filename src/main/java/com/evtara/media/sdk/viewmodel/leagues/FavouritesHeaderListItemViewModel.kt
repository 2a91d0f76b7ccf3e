/*
 * List item contract for the favourites header, exposing a title label and a button for managing
 * favourites.
 */
package com.evtara.media.sdk.viewmodel.leagues

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface FavouritesHeaderListItemViewModel : ListItemViewModel {
    val title: LabelViewModel
    val manageButton: ButtonViewModel
}
