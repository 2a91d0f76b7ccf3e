/*
 * Builds the success screen shown after an account is linked: a check icon, the upper-cased title
 * and description from the success data, a label and logo list for the linked entitlements, a
 * no-subscription message with a warning icon, and a continue button. Entitlement strings are
 * mapped to logos, a channel is dropped when a broader entitlement is also present, and duplicates
 * are removed. The no-subscription text and icon are hidden whenever at least one logo results.
 * The continue button's action comes from the success data's next step, built with the listener
 * and token.
 */
package com.evtara.media.sdk.viewmodel.account.linking

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.account.UMAccountLinkingViewData
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDImageViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

class AccountLinkingStateSuccessViewModelImpl(
    i18N: I18N,
    accountLinkingViewData: UMAccountLinkingViewData.Success,
    accountLinkingListener: AccountLinkingListener,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), AccountLinkingViewModel.StateViewModel.Success {
    override val titleIcon: VMDImageViewModel =
        VMDComponents.Image.local(ZenvaZoImageResources.BIG_GREEN_CHECK, coroutineScope)

    override val title: VMDTextViewModel =
        VMDComponents.Text.withContent(accountLinkingViewData.title.uppercase(), coroutineScope)

    override val description: VMDTextViewModel =
        VMDComponents.Text.withContent(accountLinkingViewData.description, coroutineScope)

    /**
     * Visibility here follows the raw entitlement list, not the logos, so entitlements that map to
     * no logo still show this label while the no-subscription text is visible too.
     */
    override val subscriptionLabel = VMDComponents.Text.withContent(
        i18N.get(KWordTranslation.ACCOUNT_LINKING_SUBSCRIPTIONS),
        coroutineScope
    ) {
        updateSubscriptionLabelVisibility(accountLinkingViewData, this)
    }

    /**
     * Declared before noSubscriptionText and noSubscriptionIcon because their configuration blocks
     * read it, and Kotlin initializes properties in declaration order. Example: [TSN, TSN2, RDS]
     * maps to brand logo, null, brand logo, and distinct leaves a single image.
     */
    override val subscriptionLogos = accountLinkingViewData.entitlements
        .mapNotNull { resolveSubscriptionLogo(it, accountLinkingViewData.entitlements) }
        .distinct()
        .map { VMDComponents.Image.local(it, coroutineScope) }

    override val noSubscriptionText = VMDComponents.Text.withContent(
        i18N.get(KWordTranslation.ACCOUNT_LINKING_NO_SUBSCRIPTION_TEXT),
        coroutineScope
    ) {
        updateNoSubscriptionTextVisibility(this@AccountLinkingStateSuccessViewModelImpl, this)
    }

    override val noSubscriptionIcon: VMDImageViewModel =
        VMDComponents.Image.local(
            ZenvaZoImageResources.YELLOW_EXCLAMATION_MARK,
            coroutineScope
        ) {
            updateIconVisibility(this@AccountLinkingStateSuccessViewModelImpl, this)
        }

    /**
     * Returns null when an entitlement should show no logo of its own, either because it is
     * unrecognized or because a broader entitlement in allEntitlements already covers it.
     */
    private fun resolveSubscriptionLogo(
        entitlement: String,
        allEntitlements: List<String>
    ): ZenvaZoImageResources? {
        return when (entitlement) {
            // TSN and RDS share the brand logo, so if both are present distinct() keeps one copy.
            Brand.ProductSKU.TSN.customKey, Brand.ProductSKU.RDS.customKey -> {
                ZenvaZoImageResources.BRAND_NAV_BAR_LOGO
            }
            Brand.ProductSKU.TSN2.customKey -> {
                if (allEntitlements.contains(Brand.ProductSKU.TSN.customKey)) {
                    null
                } else {
                    ZenvaZoImageResources.TSN_2_CHANNEL_LOGO
                }
            }
            Brand.ProductSKU.RDS2.customKey -> {
                if (allEntitlements.contains(Brand.ProductSKU.RDS.customKey)) {
                    null
                } else {
                    ZenvaZoImageResources.RDS_2_CHANNEL_LOGO
                }
            }
            // Either RDS or RDS2 suppresses RDS_INFO, so [RDS2, RDS_INFO] yields only the RDS 2
            // logo.
            Brand.ProductSKU.RDS_INFO.customKey -> {
                if (
                    allEntitlements.contains(Brand.ProductSKU.RDS.customKey)
                    || allEntitlements.contains(Brand.ProductSKU.RDS2.customKey)
                ) {
                    null
                } else {
                    ZenvaZoImageResources.RDS_INFO_CHANNEL_LOGO
                }
            }
            Brand.ProductSKU.TSN_PLUS.customKey ->
                ZenvaZoImageResources.TSN_PLUS_LOGO
            else -> null
        }
    }

    /**
     * Hides the icon whenever any logo exists; the no-subscription text uses the same rule, so the
     * two appear together.
     */
    private fun updateIconVisibility(impl: AccountLinkingStateSuccessViewModelImpl, image: VMDImageViewModelImpl) {
        image.isHidden = impl.subscriptionLogos.isNotEmpty()
    }

    private fun updateNoSubscriptionTextVisibility(
        impl: AccountLinkingStateSuccessViewModelImpl,
        text: VMDTextViewModelImpl
    ) {
        text.isHidden = impl.subscriptionLogos.isNotEmpty()
    }

    override val continueButton: VMDButtonViewModel<VMDTextContent> =
        VMDComponents.Button.withText(
            accountLinkingViewData.buttonText.uppercase(),
            coroutineScope
        ) {
            configureContinueAction(accountLinkingViewData, accountLinkingListener, this)
        }

    private fun updateSubscriptionLabelVisibility(
        success: UMAccountLinkingViewData.Success,
        text: VMDTextViewModelImpl
    ) {
        text.isHidden = success.entitlements.isEmpty()
    }

    private fun configureContinueAction(
        success: UMAccountLinkingViewData.Success,
        listener: AccountLinkingListener,
        button: VMDButtonViewModelImpl<VMDTextContent>
    ) {
        // The action is set when the button is configured, from nextStep and the token carried in
        // the success data.
        button.action = success.nextStep.buildAction(listener, success.token)
    }
}
