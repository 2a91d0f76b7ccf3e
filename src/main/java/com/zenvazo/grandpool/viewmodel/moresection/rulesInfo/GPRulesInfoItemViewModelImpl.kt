/*
 * Builds one row of the rules and information list from a single rule info entry: a title text, a
 * chevron image and a button whose tap behavior depends on the entry's type. The button's action
 * is picked once, when the button is created, and goes to the app review, the web browser, the
 * email composer or nowhere, through the root navigation controller. When opening the email
 * composer fails, the row calls back into the parent list view model, which then shows its error
 * snackbar.
 */
package com.zenvazo.grandpool.viewmodel.moresection.rulesInfo

import com.zenvazo.grandpool.configuration.GPRuleInfoItemData
import com.zenvazo.grandpool.configuration.GPRulesInfoItemConfiguration
import com.zenvazo.grandpool.resource.GPImageResource
import com.zenvazo.grandpool.viewmodel.navigation.GPRootNavigationController
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDNoContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.CoroutineScope

@Instrumented
class GPRulesInfoItemViewModelImpl(itemData: GPRuleInfoItemData,
                                   rulesInfoViewModel: GPRulesInfoViewModel,
                                   navigationController: GPRootNavigationController,
                                   coroutineScope: CoroutineScope)
    : VMDViewModelImpl(coroutineScope), GPRulesInfoItemViewModel {
    /**
     * The title also serves as the row identifier, so two entries with the same title get the same
     * identifier.
     */
    override val identifier: String = itemData.title

    override val nextArrow: VMDImageViewModel =
            VMDComponents.Image.local(imageResource = GPImageResource.NEXT_CHEVRON,
                                      coroutineScope = coroutineScope)

    override val title: VMDTextViewModel = VMDComponents.Text.withContent(text = itemData.title,
                                                                         coroutineScope = coroutineScope)

    /**
     * The block runs with the new button as receiver, which is what lets buildButtonAction call
     * setAction on it.
     */
    override val button: VMDButtonViewModel<VMDNoContent> = VMDComponents.Button.empty(coroutineScope = coroutineScope) {
        buildButtonAction(data = itemData,
                                          controller = navigationController,
                                          model = rulesInfoViewModel)
    }

    private fun VMDButtonViewModelImpl<VMDNoContent>.buildButtonAction(data: GPRuleInfoItemData,
                                                         controller: GPRootNavigationController,
                                                         model: GPRulesInfoViewModel) {
        // The when has no else branch, so a new configuration value will not compile until it gets
        // a branch here. The chosen lambda captures this entry's data and the controller, so every
        // later tap reuses them.
        val action = when (data.type) {
            GPRulesInfoItemConfiguration.UNKNOWN -> ::doNothing
            GPRulesInfoItemConfiguration.REVIEW -> { -> navigateToReview(controller = controller) }
            GPRulesInfoItemConfiguration.WEBVIEW -> { -> openWebsite(data = data,
                                                                      controller = controller) }
            GPRulesInfoItemConfiguration.CONTACT -> { -> openContactEmail(data = data,
                                                                           controller = controller,
                                                                           model = model) }
        }
        // setAction receives a wrapper that invokes the stored action on each tap.
        setAction { action() }
    }

    private fun openContactEmail(data: GPRuleInfoItemData,
                                 controller: GPRootNavigationController,
                                 model: GPRulesInfoViewModel) {
        // A null contact address makes the tap do nothing and shows no error.
        data.contactEmailAddress?.run {
            // When the controller reports that it could not open the composer, the parent view
            // model shows its email unsupported error instead.
            if (controller.navigateToComposeEmail(address = this).not()) {
                model.presentEmailUnsupportedError()
            }
        }
    }

    private fun openWebsite(data: GPRuleInfoItemData,
                            controller: GPRootNavigationController) {
        // As with email, a null url leaves the tap without effect.
        data.url?.run {
            controller.navigateToWebBrowser(url = this)
        }
    }

    private fun navigateToReview(controller: GPRootNavigationController) {
        controller.navigateToAppReview()
    }

    /**
     * Used for UNKNOWN entries so that every type still maps to a callable action.
     */
    private fun doNothing() { }
}
