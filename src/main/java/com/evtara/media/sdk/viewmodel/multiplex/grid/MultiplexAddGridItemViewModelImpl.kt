package com.evtara.media.sdk.viewmodel.multiplex.grid

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

/**
 * The grid cell that adds a video: its button ("add event" with the select icon) opens the channel drawer.
 */
internal class MultiplexAddGridItemViewModelImpl(
    coroutineScope: CoroutineScope,
    i18n: I18N,
    openDrawerAction: () -> Unit,
) : VMDViewModelImpl(coroutineScope), MultiplexAddGridItemViewModel {

    /**
     * The grid makes its cells' view ids of their identifiers (Int), as the video cells' content
     * ids: this one is a number no content id takes, nor a view id with a meaning of its own
     * (View.NO_ID -1, ConstraintLayout's parent 0).
     */
    override val identifier: String = Int.MIN_VALUE.toString()

    override val button: VMDButtonViewModel<VMDTextImagePairContent> = VMDComponents.Button.withTextImage(
        content = VMDTextImagePairContent(
            text = i18n.get(KWordTranslation.MULTIPLEX_ADD_EVENT),
            image = ZenvaZoImageResources.MULTIPLEX_SELECT_ICON
        ),
        coroutineScope = coroutineScope
    ) {
        actionBlock = openDrawerAction
    }
}
