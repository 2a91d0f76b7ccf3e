/*
 * Adds an icon image to the tappable text row contract.
 */
package com.zenvazo.grandpool.viewmodel.moresection

import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GPMoreSectionItemViewModel : GPActionableTextItemViewModel {
    val icon: VMDImageViewModel
}
