/*
 * List item contract for an advertisement row: a disclaimer label, the slot name and an optional
 * tag override.
 */
package com.evtara.media.sdk.viewmodel.leagues

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface LeagueAdListItemViewModel : ListItemViewModel {
    val disclaimer: LabelViewModel
    val tagOverride: String?
    val slotName: String
}
