package com.zenvazo.grandpool.viewmodel.home

import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent

/**
 * The create-group button's set-up: a tap runs [CreateGroupAction] for the home tab.
 */
internal class CreateGroupHandler(
    private val impl: GPHomeTabViewModelImpl,
) : Function1<VMDButtonViewModelImpl<VMDTextImagePairContent>, Unit> {
    override fun invoke(button: VMDButtonViewModelImpl<VMDTextImagePairContent>) {
        button.setAction(CreateGroupAction(impl))
    }
}
