/*
 * A tab list view model whose list behavior comes entirely from MutableListViewModel typed to
 * button list items, adding no members.
 */
package com.evtara.media.sdk.viewmodel.components.mutable

import com.evtara.media.sdk.viewmodel.components.ButtonListItemViewModel
import com.evtara.media.sdk.viewmodel.components.TabListViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
open class MutableTabListViewModel :
    MutableListViewModel<ButtonListItemViewModel>(),
    TabListViewModel
