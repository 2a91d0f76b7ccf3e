/*
 * Builds the view model for one managed subscription's details from a ManageIAPPlansViewData: a
 * plain name text, a price-and-billing rich text with one style per part, and two buttons whose
 * actions hand navigation to the listener. The buttons are made by VMDComponents.Button.withText,
 * whose trailing block receives the new button as this, and that is where the bind methods install
 * each action closure. Visibility is tied to isHiddenFlow through bindHidden once construction has
 * set up every property.
 */
package com.evtara.media.sdk.viewmodel.iap.components.impl

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.extensions.rangeOf
import com.evtara.media.sdk.resource.ZenvaZoVMDTextStyleResource
import com.evtara.media.sdk.viewmodel.iap.ManageSubscriptionsNavigationListener
import com.evtara.media.sdk.viewmodel.iap.list.IAPPlanDetailsViewModel
import com.evtara.media.sdk.viewmodel.iap.manage.viewdata.ManageIAPPlansViewData
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDRichTextSpan
import com.dralanor.trikot.viewmodels.declarative.properties.VMDSpanStyleResourceTransform
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

@Instrumented
internal class IAPPlanDetailsViewModelImpl(
    i18N: I18N,
    viewData: ManageIAPPlansViewData,
    isHiddenFlow: Flow<Boolean>,
    listener: ManageSubscriptionsNavigationListener,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), IAPPlanDetailsViewModel {

    override val subscriptionDuration: VMDTextViewModelImpl = VMDComponents.Text.withContent(viewData.subscriptionName, coroutineScope)

    /**
     * Joins the price and billing cycle with one space, then styles each part separately after
     * finding it in the joined string with rangeOf. For example, "9.99" and "per month" give "9.99
     * per month", and the price span includes the trailing space.
     */
    override val subscriptionPricing: VMDTextViewModel = run {
        val priceText = viewData.price + " "
        val billingText = viewData.billingCycle
        val text = priceText + billingText
        VMDComponents.Text.withSpans(
            text,
            listOf(
                VMDRichTextSpan(
                    text.rangeOf(priceText),
                    VMDSpanStyleResourceTransform(ZenvaZoVMDTextStyleResource.IAP_MANAGE_PLAN_DETAILS_SUBSCRIPTION_PRICE)
                ),
                VMDRichTextSpan(
                    text.rangeOf(billingText),
                    VMDSpanStyleResourceTransform(ZenvaZoVMDTextStyleResource.IAP_MANAGE_PLAN_DETAILS_SUBSCRIPTION_BILLING_CYCLE)
                )
            ),
            coroutineScope
        )
    }

    /**
     * Uppercasing with Locale.ROOT keeps the label the same on every device locale, so Turkish
     * dotted i, for instance, is not applied. The action is set later by bindChangePlanAction,
     * which captures viewData.
     */
    override val changePlanButton: VMDButtonViewModel<VMDTextContent> = VMDComponents.Button.withText(i18N.get(KWordTranslation.IAP_PLAN_MANAGE_CHANGE_PLAN_BUTTON).uppercase(Locale.ROOT), coroutineScope) { bindChangePlanAction(listener, viewData, this) }

    /**
     * This button does not cancel anything itself; its action only asks the listener to open the
     * store plan.
     */
    override val cancelPlanButton: VMDButtonViewModel<VMDTextContent> = VMDComponents.Button.withText(i18N.get(KWordTranslation.IAP_PLAN_MANAGE_CANCEL_BUTTON).uppercase(Locale.ROOT), coroutineScope) { bindCancelAction(listener, this) }

    /**
     * Kotlin runs this init block after the property initializers above it, so the buttons and
     * texts already exist when hiding is bound.
     */
    init {
        bindHidden(isHiddenFlow)
    }

    /**
     * Replaces the button's action with a closure, so each tap calls the listener again rather
     * than reusing a stored result.
     */
    private fun bindCancelAction(listener: ManageSubscriptionsNavigationListener, buttonViewModelImpl: VMDButtonViewModelImpl<VMDTextContent>) {
        buttonViewModelImpl.action = {
            openStorePlan(listener)
        }
    }

    private fun openStorePlan(listener: ManageSubscriptionsNavigationListener) {
        listener.navigateToStorePlan()
    }

    private fun bindChangePlanAction(listener: ManageSubscriptionsNavigationListener, viewData: ManageIAPPlansViewData, buttonViewModelImpl: VMDButtonViewModelImpl<VMDTextContent>) {
        buttonViewModelImpl.action = {
            openChangePlanScreen(listener, viewData)
        }
    }

    /**
     * Only changePlanNavigationData goes to the listener; the other viewData fields are used for
     * display only.
     */
    private fun openChangePlanScreen(listener: ManageSubscriptionsNavigationListener, viewData: ManageIAPPlansViewData) {
        listener.navigateToIAPPlanChangeScreen(viewData.changePlanNavigationData)
    }

}
