/*
 * List item contract for one team timeout indicator, adding nothing to ListItemViewModel.
 */
package com.evtara.media.sdk.viewmodel.gamestatus

import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface TeamTimeoutViewModel : ListItemViewModel
