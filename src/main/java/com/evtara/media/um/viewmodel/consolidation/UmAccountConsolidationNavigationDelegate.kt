/*
 * Navigation contract for the consolidation screen, adding a confirmation route that takes
 * serialized data.
 */
package com.evtara.media.um.viewmodel.consolidation

import com.evtara.media.um.viewmodel.common.UmBaseNavigationDelegate
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface UmAccountConsolidationNavigationDelegate : UmBaseNavigationDelegate {
    fun navigateToConfirmation(serializedData: String)
}
