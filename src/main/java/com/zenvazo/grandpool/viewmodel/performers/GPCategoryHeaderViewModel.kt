/*
 * Contract for a category header row made of two text components, the category name and its
 * number, each separately hideable.
 */
package com.zenvazo.grandpool.viewmodel.performers

import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@OptIn(ExperimentalStdlibApi::class)
@Instrumented
interface GPCategoryHeaderViewModel : VMDViewModel {
    val categoryName: VMDTextViewModel
    val categoryNumber: VMDTextViewModel
}
