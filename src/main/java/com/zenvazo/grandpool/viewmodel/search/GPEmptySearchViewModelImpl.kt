/*
 * Builds the view model for an empty search result, made of one image and two texts. Each
 * component is created empty on the given coroutine scope and then bound to its own mapping of
 * viewDataFlow. A Value emission supplies the image resource and the title and subtitle passed to
 * i18N.get. A NotSet emission gives no image and empty text for all three.
 */
package com.zenvazo.grandpool.viewmodel.search

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDImageViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Instrumented
class GPEmptySearchViewModelImpl(
    i18N: I18N,
    viewDataFlow: Flow<GPEmptySearchViewData>,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), GPEmptySearchViewModel {

    /**
     * Image, title and subtitle each map viewDataFlow on their own rather than sharing one mapped
     * flow.
     */
    override val image = VMDComponents.Image.empty(coroutineScope) {
        configureImage(viewDataFlow, this)
    }

    override val title = VMDComponents.Text.empty(coroutineScope) {
        configureTitle(viewDataFlow, i18N, this)
    }

    override val subtitle = VMDComponents.Text.empty(coroutineScope) {
        configureSubtitle(viewDataFlow, i18N, this)
    }

    private fun configureImage(
        viewDataFlow: Flow<GPEmptySearchViewData>,
        vm: VMDImageViewModelImpl
    ) {
        vm.bindImage(viewDataFlow.map { viewData ->
            val imageResource = when (viewData) {
                is GPEmptySearchViewData.Value -> viewData.imageResource
                is GPEmptySearchViewData.NotSet -> VMDImageResource.none
            }
            // The resource is always wrapped as a Local descriptor, even when it is
            // VMDImageResource.none for NotSet.
            VMDImageDescriptor.Local(imageResource)
        })
    }

    private fun configureTitle(
        viewDataFlow: Flow<GPEmptySearchViewData>,
        i18n: I18N,
        impl: VMDTextViewModelImpl
    ) {
        impl.bindText(viewDataFlow.map { viewData ->
            when (viewData) {
                is GPEmptySearchViewData.Value -> i18n.get(viewData.title).uppercase()
                is GPEmptySearchViewData.NotSet -> ""
            }
        })
    }

    private fun configureSubtitle(
        viewDataFlow: Flow<GPEmptySearchViewData>,
        i18n: I18N,
        impl: VMDTextViewModelImpl
    ) {
        // NotSet maps to an empty string, so the subtitle has text only while a Value is emitted.
        impl.bindText(viewDataFlow.map { viewData ->
            when (viewData) {
                is GPEmptySearchViewData.Value -> i18n.get(viewData.subtitle)
                is GPEmptySearchViewData.NotSet -> ""
            }
        })
    }
}
