/*
 * Builds the view model for the DTC subscription details section: a manage button, the logo, a
 * styled purchase title and status, a subtitle, accessibility text and a nested plan-details view
 * model. Two state flows drive what is shown. expandedState is flipped by toggleDetails, and
 * accessibilityEnabled is set through setAccessibilityEnabled. Their OR marks the section expanded
 * and, negated, hides the plan-details text, while accessibility alone hides the manage button.
 * With no DTC subscriptions the section is hidden and toggleDetails does nothing.
 */
package com.evtara.media.sdk.viewmodel.iap.manage.managedtc

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.extensions.rangeOf
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.resource.ZenvaZoVMDTextStyleResource
import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.evtara.media.sdk.viewmodel.components.vmd.VMDTextImageDescriptorPairContent
import com.evtara.media.sdk.viewmodel.dialog.DialogButton
import com.evtara.media.sdk.viewmodel.dialog.DialogButtonType
import com.evtara.media.sdk.viewmodel.dialog.DialogViewData
import com.evtara.media.sdk.viewmodel.iap.ManageSubscriptionsNavigationListener
import com.evtara.media.sdk.viewmodel.iap.list.IAPPlanDetailsViewModel
import com.evtara.media.sdk.viewmodel.iap.manage.viewdata.ManageIAPPlansViewData
import com.evtara.media.um.model.ManageSubscriptionAction
import com.evtara.media.utils.extensions.toFlow
import com.zenvazo.grandpool.utils.toggle
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDImageViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.properties.VMDRichTextSpan
import com.dralanor.trikot.viewmodels.declarative.properties.VMDSpanStyleResourceTransform
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

internal class ManageIAPPlansDetailsViewModelImpl(
    private val i18N: I18N,
    private val viewData: ManageIAPPlansViewData,
    private val listener: ManageSubscriptionsNavigationListener,
    viewModelFactory: VMDViewModelFactory,
    coroutineScope: CoroutineScope
) : BaseManageIAPPlansDetailsViewModelImpl(false, coroutineScope) {

    /**
     * Starts from the view data's initial value; only toggleDetails changes it, and only for a
     * NativeAction.
     */
    private val expandedState = MutableStateFlow(viewData.manageSectionExpandedInitValue)
    private val accessibilityEnabled = MutableStateFlow(false)
    /**
     * Collapsed with accessibility on gives true, so screen-reader users see the details even
     * though the manage button is hidden from them.
     */
    private val expandedOrAccessible: Flow<Boolean> = combine(expandedState, accessibilityEnabled) { expanded, accessibility -> expanded || accessibility }

    // The manage button is hidden while accessibility is on or when there is no DTC subscription
    private val buttonHidden: Flow<Boolean> = accessibilityEnabled.map { accessibility -> accessibility || viewData.hasDTCSubscriptions.not() }

    override val manageButton: VMDButtonViewModel<VMDTextImageDescriptorPairContent> = VMDButtonViewModelImpl(
            coroutineScope, VMDTextImageDescriptorPairContent(
            i18N[KWordTranslation.IAP_MANAGE_BUTTON],
            VMDImageDescriptor.Local(
                ZenvaZoImageResources.ARROW_DOWN
            )
        )
    ).apply {
        bindHidden(buttonHidden)
    }.also {
        // Pressing the button routes to toggleDetails, which picks the behaviour from the manage
        // action.
        it.setAction { toggleDetails() }
    }

    override val logo: VMDImageViewModelImpl = VMDComponents.Image.local(viewData.logo, coroutineScope)

    /**
     * Hidden unless the section is expanded or accessibility is on, and always hidden with no DTC
     * subscription; the plan-details view model receives this flow.
     */
    private val textHidden: Flow<Boolean> = expandedOrAccessible.map { expanded -> expanded.not() || viewData.hasDTCSubscriptions.not() }

    /**
     * The same "title status" text is built three times. With title T and status S the text is "T
     * S"; the first span styles "T " including the space, and the second span styles "S".
     */
    private val purchaseTitleLabel: VMDTextViewModel = VMDComponents.Text.withSpans(
        "${i18N[KWordTranslation.IAP_MANAGE_DTC_PURCHASED_TITLE]} ${viewData.subscriptionPurchaseStatus}",
        listOf(
            VMDRichTextSpan(
                "${i18N[KWordTranslation.IAP_MANAGE_DTC_PURCHASED_TITLE]} ${viewData.subscriptionPurchaseStatus}".rangeOf("${i18N[KWordTranslation.IAP_MANAGE_DTC_PURCHASED_TITLE]} "),
                VMDSpanStyleResourceTransform(ZenvaZoVMDTextStyleResource.IAP_MANAGE_PLAN_DETAILS_SUBSCRIPTION_TITLE)
            ),
            VMDRichTextSpan(
                "${i18N[KWordTranslation.IAP_MANAGE_DTC_PURCHASED_TITLE]} ${viewData.subscriptionPurchaseStatus}".rangeOf(viewData.subscriptionPurchaseStatus),
                VMDSpanStyleResourceTransform(ZenvaZoVMDTextStyleResource.IAP_MANAGE_PLAN_DETAILS_SUBSCRIPTION_STATUS)
            )
        ),
        coroutineScope
    ) {
        // A fixed value, unlike textHidden, so it does not follow expansion.
        hidden = viewData.hasDTCSubscriptions.not()
    }

    private val subtitleLabel: VMDTextViewModel = VMDComponents.Text.withContent(
        i18N[KWordTranslation.IAP_MANAGE_DTC_SUBTITLE],
        coroutineScope
    ) {
        hidden = viewData.hasDTCSubscriptions.not()
    }

    /**
     * Built once at construction, filling the translation's named placeholders with values from
     * viewData.
     */
    private val accessibilityData = AccessibilityViewData(
        i18N.t(
            KWordTranslation.IAP_MANAGE_DTC_ACCESSIBILITY,
            PRODUCT_NAME to viewData.productName,
            STATUS to viewData.subscriptionPurchaseStatus,
            PLAN_TYPE to viewData.subscriptionName,
            PRICE to viewData.price
        )
    )

    /**
     * Receives textHidden so the plan details show and hide with the same expansion logic as this
     * section.
     */
    override val iapPlanDetailsViewModel: IAPPlanDetailsViewModel = viewModelFactory.createIAPPlanDetailsViewModel(
        i18N,
        viewData,
        textHidden,
        listener,
        coroutineScope
    )

    init {
        // Expansion reported to the base class is the combined flow, not expandedState alone.
        bindIsExpanded(expandedOrAccessible)
        // A constant flow, since hasDTCSubscriptions is read once from the view data.
        bindHidden(viewData.hasDTCSubscriptions.not().toFlow())
    }

    /**
     * With DTC subscriptions, a NativeAction flips expandedState, which updates both isExpanded
     * and textHidden. A DialogAction shows its translated message, and NoAction or a null action
     * is ignored.
     */
    override fun toggleDetails() {
        if (viewData.hasDTCSubscriptions) {
            when (val action = viewData.manageSubscriptionAction) {
                is ManageSubscriptionAction.NativeAction -> expandedState.toggle()
                is ManageSubscriptionAction.DialogAction -> showMessageDialog(
                    i18N[action.message]
                )
                ManageSubscriptionAction.NoAction, null -> Unit
            }
        }
    }

    /**
     * The dialog has a fixed title and a single OK confirm button, and it reaches the listener as
     * JSON.
     */
    private fun showMessageDialog(message: String) {
        listener.showDialog(
            DialogViewData(
            i18N[KWordTranslation.SUBSCRIPTION_MANAGE_DIALOG_TITLE],
            message,
            listOf(
                DialogButton(i18N[KWordTranslation.OK_BUTTON],
                    DialogButtonType.CONFIRM_NORMAL)
            )
        ).toJson()
        )
    }

    override val subscriptionAccessibility: AccessibilityViewData
        get() = accessibilityData

    override val subscriptionPurchaseTitleAndStatus: VMDTextViewModel
        get() = purchaseTitleLabel

    override val subscriptionSubtitleLabel: VMDTextViewModel
        get() = subtitleLabel

    /**
     * Read once from the view data at construction and never updated.
     */
    override val isLoading: Boolean = viewData.isLoading

    /**
     * Turning this off leaves expandedState untouched, so the section returns to its earlier
     * expanded or collapsed state.
     */
    override fun setAccessibilityEnabled(enabled: Boolean) {
        accessibilityEnabled.value = enabled
    }

    /**
     * Placeholder names used in the accessibility translation.
     */
    private companion object {
        const val PLAN_TYPE = "planType"
        const val PRICE = "price"
        const val PRODUCT_NAME = "productName"
        const val STATUS = "status"
    }
}
