/*
 * Builds a nav bar view model from constructor options: a back button, a title, an optional logo,
 * a fixed more-section image and a list of right buttons that can be replaced. The title is always
 * uppercased, whether it comes from fixed text or from a bound flow. The right buttons live in an
 * emitted flow property, which is added to the parent's property mapping. That property can be
 * replaced whole by binding a flow through bindRightButtons.
 */
package com.zenvazo.grandpool.viewmodel.navbar

import com.zenvazo.grandpool.resource.GPImageResource
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Instrumented
open class GPDefaultNavBarViewModel(
    coroutineScope: CoroutineScope,
    override val content: VMDContent,
    titleText: String? = null,
    titleFlow: Flow<String>? = null,
    logo: VMDImageResource? = null,
    backIcon: VMDImageResource = GPImageResource.BACK_CHEVRON,
    backButtonHidden: Boolean = true,
    backActionBlock: () -> Unit = ::noOpAction,
    defaultRightButtons: List<VMDButtonViewModel<VMDContent>> = emptyList()
) : VMDViewModelImpl(coroutineScope), GPNavBarViewModel {

    /**
     * Starts with defaultRightButtons (empty unless given), and the rightButtons delegate reads
     * and writes through this property.
     */
    private val rightButtonsProperty = emit(defaultRightButtons, this, coroutineScope)
    override var rightButtons by rightButtonsProperty

    /**
     * The back button is hidden by default, and its default action does nothing.
     */
    override val backButton: VMDButtonViewModel<VMDImageContent> = VMDComponents.Button.withImage(backIcon, coroutineScope) {
        hidden = backButtonHidden
        actionBlock = backActionBlock
    }

    /**
     * The starting value is the uppercased titleText, or an empty string. If titleFlow is given,
     * its values are uppercased too, so emitting "home" shows "HOME".
     */
    override val title: VMDTextViewModel = VMDComponents.Text.withContent(titleText?.uppercase() ?: "", coroutineScope) {
        if (titleFlow != null) {
            bindText(titleFlow.map { it.uppercase() })
        }
        // The title is hidden only when neither a text nor a flow is given. A flow alone keeps it
        // visible while it still shows an empty string.
        hidden = (titleFlow == null && titleText == null)
    }

    /**
     * A null logo falls back to the empty resource and is also hidden.
     */
    override val logo: VMDImageViewModel = VMDComponents.Image.local(logo ?: VMDImageResource.none, coroutineScope) {
        hidden = logo == null
    }

    override val moreSection: VMDImageViewModel = VMDComponents.Image.local(
        GPImageResource.MORE,
        coroutineScope
    )

    /**
     * Built lazily as a copy of the parent mapping with the rightButtons entry added, so the
     * parent's properties are kept.
     */
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        super.propertyMapping.toMutableMap().also {
            it["rightButtons"] = rightButtonsProperty
        }
    }

    /**
     * Each list the flow emits replaces the whole set of right buttons.
     */
    fun bindRightButtons(flow: Flow<List<VMDButtonViewModel<VMDContent>>>) {
        updateProperty(::rightButtons, flow)
    }
}

/**
 * The default back action, which does nothing.
 */
private fun noOpAction() {}
