/*
 * Base for a list view model of sports picker entries that also has the onReady hook. Subclasses
 * provide and track the selected position.
 */
package com.evtara.media.sdk.declarativeviewmodel.components

import com.evtara.media.sdk.declarativeviewmodel.common.BaseDeclarativeViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope

@Instrumented
abstract class VMDSportsPickerViewModel(coroutineScope: CoroutineScope) :
    VMDListViewModel<SportsPickerItemData>(coroutineScope = coroutineScope),
    BaseDeclarativeViewModel {
    abstract var selectedIndex: Int
}
