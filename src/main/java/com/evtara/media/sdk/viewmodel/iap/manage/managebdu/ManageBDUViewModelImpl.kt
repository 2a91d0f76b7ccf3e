/*
 * Builds the screen's view model for managing a linked BDU subscription from one ManageBDUViewData
 * snapshot. It exposes a title, an add-provider button and a nested details view model, and all of
 * them share the same i18N, listener and coroutine scope. The add-provider button sets the
 * account-linking intent on the listener and then asks it to open the BDU provider sign-in screen.
 */
package com.evtara.media.sdk.viewmodel.iap.manage.managebdu

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.viewmodel.components.vmd.VMDTextImageDescriptorPairContent
import com.evtara.media.sdk.viewmodel.iap.ManageSubscriptionsNavigationListener
import com.evtara.media.sdk.viewmodel.iap.manage.viewdata.ManageBDUViewData
import com.evtara.media.sdk.viewmodel.welcome.accountLinkingOrchestrator.AccountLinkingOrchestrator
import com.evtara.media.um.bdu.BduLoginProvidersNavigationData
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json

@Instrumented
class ManageBDUViewModelImpl(i18N: I18N,
                             private val viewData: ManageBDUViewData,
                             listener: ManageSubscriptionsNavigationListener,
                             coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), ManageBDUViewModel {

    /**
     * The title text is looked up once, when the view model is built.
     */
    override val titleLabel: VMDTextViewModel = VMDComponents.Text.withContent(i18N.get(KWordTranslation.IAP_MANAGE_BDU_TITLE), coroutineScope)

    override val addProviderButton: VMDButtonViewModel<VMDTextImageDescriptorPairContent> = VMDButtonViewModelImpl<VMDTextImageDescriptorPairContent>(
        coroutineScope,
        VMDTextImageDescriptorPairContent(i18N.get(KWordTranslation.IAP_MANAGE_BDU_ADD_PROVIDER_BUTTON), VMDImageDescriptor.Local(ZenvaZoImageResources.ARROW_RIGHT))
    ).apply {
        // The button shows only when viewData reports no linked subscription, so adding a provider
        // is offered only before one is linked.
        hidden = viewData.hasLinkedSubscription
        action = {
            launchBduProvidersSignIn(listener)
        }
    }

    /**
     * The details part gets the same viewData and listener, so its navigation goes through the
     * same listener as this screen's button.
     */
    override val manageBDUDetailsViewModel: ManageBDUDetailsViewModel = ManageBDUDetailsViewModelImpl(
        i18N = i18N,
        viewData = viewData,
        listener = listener,
        coroutineScope = coroutineScope,
    )

    /**
     * This is read once, during construction, and isLoading returns the stored value rather than
     * reading viewData again.
     */
    private val loading = viewData.isLoading
    override val isLoading: Boolean
        get() = loading

    private fun launchBduProvidersSignIn(listener: ManageSubscriptionsNavigationListener) {
        // The LINK_ACCOUNT intent is set before navigation is requested, so the listener already
        // holds it when the sign-in screen is asked for.
        listener.setIntent(AccountLinkingOrchestrator.Intent.LINK_ACCOUNT)
        // The navigation argument is a JSON string made by the generated serializer, with an empty
        // provider list.
        listener.navigateToBDUProvidersSignInScreen(Json.encodeToString(BduLoginProvidersNavigationData.serializer(), BduLoginProvidersNavigationData(emptyList())))
    }
}
