/*
 * Contract for one list entry that pairs a category header with a performer row; it also
 * implements GPAdCompatibleListItemViewModel, so it fits lists typed by that interface.
 */
package com.zenvazo.grandpool.viewmodel.performers

import com.zenvazo.grandpool.viewmodel.myteam.GPAdCompatibleListItemViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GPCategoryPerformerItemViewModel : VMDViewModel, GPAdCompatibleListItemViewModel {
    val header: GPCategoryHeaderViewModel
    val performer: GPPerformerItemViewModel
}
