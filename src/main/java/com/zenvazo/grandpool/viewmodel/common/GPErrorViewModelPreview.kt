/*
 * Supplies a fixed error panel for previews, running on PreviewScope instead of a caller's scope.
 * It uses hardcoded French strings in place of translations and has no data flow, so nothing here
 * changes its visibility.
 */
package com.zenvazo.grandpool.viewmodel.common

import com.zenvazo.grandpool.coroutines.PreviewScope
import com.zenvazo.grandpool.resource.GPImageResource
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class GPErrorViewModelPreview : VMDViewModelImpl(PreviewScope), GPErrorViewModel {

    override val icon: VMDImageViewModel = VMDComponents.Image.local(
        GPImageResource.ERROR,
        coroutineScope
    )

    /**
     * Uppercased like the translated title in GPErrorViewModelImpl, so previews show the same
     * casing.
     */
    override val title: VMDTextViewModel = VMDComponents.Text.withContent(
        "Échec du chargement".uppercase(),
        coroutineScope
    )

    override val description: VMDTextViewModel = VMDComponents.Text.withContent(
        "Désolé pour cet intermitence, vérifiez votre connexion Wi-fi.",
        coroutineScope
    )

    /**
     * No action block is passed here, unlike GPErrorViewModelImpl, so there is no retry callback
     * to wire up.
     */
    override val retry: VMDButtonViewModel<VMDTextContent> = VMDComponents.Button.withText(
        "Réessayer".uppercase(),
        coroutineScope
    )
}
