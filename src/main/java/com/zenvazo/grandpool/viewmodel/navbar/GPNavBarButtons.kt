/*
 * Factory helpers that build nav bar buttons from text, images or a text flow. Each result is cast
 * to the generic content type that the nav bar's right button list expects.
 */
package com.zenvazo.grandpool.viewmodel.navbar

import com.zenvazo.grandpool.resource.GPImageResource
import com.zenvazo.grandpool.viewmodel.navigation.GPRootNavigationController
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Instrumented
object GPNavBarButtons {
    fun textButton(text: String, coroutineScope: CoroutineScope): VMDButtonViewModel<VMDContent> =
        VMDComponents.Button.withText(text, coroutineScope) as VMDButtonViewModel<VMDContent>

    /**
     * A null text yields an empty list, and any other value yields one new button. A new button is
     * made for each emission.
     */
    fun textButton(text: Flow<String?>, coroutineScope: CoroutineScope): Flow<List<VMDButtonViewModel<VMDContent>>> = text.map {
        it?.let { value -> listOf(textButton(value, coroutineScope)) } ?: emptyList()
    }

    fun imageButton(
        coroutineScope: CoroutineScope,
        imageResource: GPImageResource,
        action: () -> Unit
    ): VMDButtonViewModel<VMDContent> = VMDComponents.Button.withImage(imageResource, coroutineScope) {
        // Wraps action in a new lambda that calls it when the button is tapped.
        this.actionBlock = { action() }
    } as VMDButtonViewModel<VMDContent>

    /**
     * An image button with the MORE icon that asks the root navigation controller to open the more
     * section.
     */
    fun moreSectionButton(
        coroutineScope: CoroutineScope,
        rootNavigationController: GPRootNavigationController
    ) = imageButton(coroutineScope, GPImageResource.MORE) {
        rootNavigationController.navigateToMoreSection()
    }
}
