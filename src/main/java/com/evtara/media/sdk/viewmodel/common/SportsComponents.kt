/*
 * Adds two builder extensions for declarative components. Each one creates a view model in the
 * given coroutine scope, binds it to a flow, then runs an optional closure on it and returns the
 * configured instance. The image builder binds a descriptor flow. The button builder merges a
 * loading flag with a content flow, so the button shows loading content while the flag is true.
 */
package com.evtara.media.sdk.viewmodel.common

import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDImageViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

@Instrumented
fun VMDComponents.Image.imageDescriptor(
    imageDescriptorFlow: Flow<VMDImageDescriptor?>,
    coroutineScope: CoroutineScope,
    closure: VMDImageViewModelImpl.() -> Unit = {}
): VMDImageViewModelImpl =
    VMDImageViewModelImpl(coroutineScope).apply {
        // Binding happens before closure, so the closure can still adjust or rebind the image. A
        // null descriptor shows no image.
        bindImage(imageDescriptorFlow.map { it ?: VMDImageDescriptor.Local(VMDImageResource.none) })
        closure()
    }

@Instrumented
fun VMDComponents.Button.withLoading(
    defaultContent: VMDContent,
    contentFlow: Flow<VMDContent> = flowOf(defaultContent),
    isLoading: Flow<Boolean>,
    coroutineScope: CoroutineScope,
    closure: VMDButtonViewModelImpl<VMDContent>.() -> Unit = {}
): VMDButtonViewModelImpl<VMDContent> =
    VMDButtonViewModelImpl<VMDContent>(coroutineScope, defaultContent).apply {
        // combine emits nothing until both isLoading and contentFlow have emitted at least once,
        // then emits again on every change of either one.
        bindContent(
            isLoading.combine(contentFlow) { loadingStatus, content ->
                if (loadingStatus) {
                    // While loading is true the current content is held back. When isLoading turns
                    // false, the latest content value shows again without contentFlow having to
                    // emit anew.
                    LoadingVMDContent
                } else {
                    content
                }
            },
        )
        closure()
    }
