/*
 * Builds the error panel from translated strings and ties its visibility to an upstream data flow.
 * The title and retry label come from I18N and are uppercased, the description is used as
 * translated, and the icon is a local error image. Pressing retry calls the caller's retryAction;
 * the panel never changes the data itself, it only shows or hides as DataState emissions arrive.
 */
package com.zenvazo.grandpool.viewmodel.common

import com.zenvazo.grandpool.localization.GPKWordTranslation
import com.zenvazo.grandpool.resource.GPImageResource
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent

@Instrumented
class GPErrorViewModelImpl(
    i18N: I18N,
    dataFlow: Flow<DataState<*, Throwable>>,
    retryAction: () -> Unit,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), KoinComponent, GPErrorViewModel {

    override val icon: VMDImageViewModel = VMDComponents.Image.local(
        GPImageResource.ERROR,
        coroutineScope
    )

    override val title: VMDTextViewModel = VMDComponents.Text.withContent(
        i18N.get(GPKWordTranslation.ERROR_TITLE).uppercase(),
        coroutineScope
    )

    override val description: VMDTextViewModel = VMDComponents.Text.withContent(
        i18N.get(GPKWordTranslation.ERROR_DESCRIPTION),
        coroutineScope
    )

    override val retry: VMDButtonViewModel<VMDTextContent> = VMDComponents.Button.withText(
        i18N.get(GPKWordTranslation.RETRY).uppercase(),
        coroutineScope
    ) {
        // The lambda runs on each press, so the caller decides what a retry does.
        setAction { retryAction() }
    }

    init {
        // Starts hidden so nothing shows before dataFlow emits its first state; a non-error state
        // maps to true and keeps it hidden.
        isHidden = true
        // Visible only while the data is in error
        bindHidden(
            dataFlow.map { !it.isError() },
        )
    }
}
