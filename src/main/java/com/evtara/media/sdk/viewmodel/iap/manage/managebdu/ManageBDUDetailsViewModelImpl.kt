/*
 * Builds the expandable provider section of the subscription management screen from a fixed
 * ManageBDUViewData, a translation source and a navigation listener. Two state flows, one for the
 * user's expand toggle and one for accessibility mode, are combined into flows that decide which
 * buttons are hidden. The manage button calls toggleDetails to show or hide the change and unlink
 * buttons, and those buttons send REPLACE or UNLINK dialog requests through the listener. All
 * labels, texts and the provider accessibility label are built once in init from viewData and
 * translations.
 */
package com.evtara.media.sdk.viewmodel.iap.manage.managebdu

import com.evtara.media.localization.KWordTranslation.Companion.IAP_MANAGE_BDU_CHANGE_BUTTON
import com.evtara.media.localization.KWordTranslation.Companion.IAP_MANAGE_BDU_PROVIDER_STATUS
import com.evtara.media.localization.KWordTranslation.Companion.IAP_MANAGE_BDU_PROVIDER_SUBTITLE
import com.evtara.media.localization.KWordTranslation.Companion.IAP_MANAGE_BDU_PROVIDER_TITLE
import com.evtara.media.localization.KWordTranslation.Companion.IAP_MANAGE_BDU_UNLINK_BUTTON
import com.evtara.media.localization.KWordTranslation.Companion.IAP_MANAGE_BUTTON
import com.evtara.media.sdk.extensions.rangeOf
import com.evtara.media.sdk.resource.ZenvaZoImageResources.ARROW_DOWN
import com.evtara.media.sdk.resource.ZenvaZoVMDTextStyleResource.BDU_PROVIDER_SUBSCRIPTION_STATUS
import com.evtara.media.sdk.resource.ZenvaZoVMDTextStyleResource.BDU_PROVIDER_SUBSCRIPTION_TITLE
import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.evtara.media.sdk.viewmodel.components.vmd.VMDTextImageDescriptorPairContent
import com.evtara.media.sdk.viewmodel.iap.ManageSubscriptionsNavigationListener
import com.evtara.media.sdk.viewmodel.iap.manage.managebdu.dialog.ManageBDUDialogDialogNavigationData
import com.evtara.media.sdk.viewmodel.iap.manage.viewdata.ManageBDUViewData
import com.evtara.media.utils.extensions.toFlow
import com.zenvazo.grandpool.utils.toggle
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.properties.VMDRichTextSpan
import com.dralanor.trikot.viewmodels.declarative.properties.VMDSpanStyleResourceTransform
import com.newrelic.agent.android.instrumentation.Instrumented
import java.util.Locale.ROOT
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

@Instrumented
class ManageBDUDetailsViewModelImpl(
    i18N: I18N,
    private val viewData: ManageBDUViewData,
    listener: ManageSubscriptionsNavigationListener,
    coroutineScope: CoroutineScope
) : ManageBDUDetailsViewModel, BaseManageBDUDetailsViewModelImpl(false, coroutineScope) {

    /**
     * Changed only through toggleDetails and starts collapsed.
     */
    private val detailsExpanded = MutableStateFlow(false)
    /**
     * Written from outside through setAccessibilityEnabled. While it is true the details count as
     * expanded and toggleDetails does nothing.
     */
    private val accessibilityEnabled = MutableStateFlow(false)

    @Suppress("HasPlatformType")
    private val expandedOrAccessibleFlow = detailsExpanded.combine(accessibilityEnabled) { expanded, accessible ->
        expanded || accessible
    }
    /**
     * Drives the manage button's hidden state. With accessibility on, or without a linked
     * subscription, there is nothing to toggle, so the button is hidden.
     */
    @Suppress("HasPlatformType")
    private val collapsedFlag = accessibilityEnabled.map { accessible ->
        accessible || !viewData.hasLinkedSubscription
    }

    /**
     * True means hidden, for the change and unlink buttons. Example: linked subscription,
     * accessibility off and details collapsed gives !false, so both are hidden; after one manage
     * tap the combined flow is true, this gives false, and both show.
     */
    @Suppress("HasPlatformType")
    private val expandedFlag = expandedOrAccessibleFlow.map { expanded ->
        !expanded || !viewData.hasLinkedSubscription
    }

    override val manageButton: VMDButtonViewModel<VMDTextImageDescriptorPairContent> =
        VMDButtonViewModelImpl(
            coroutineScope = coroutineScope,
            content = VMDTextImageDescriptorPairContent(
                text = i18N.get(IAP_MANAGE_BUTTON),
                image = VMDImageDescriptor.Local(ARROW_DOWN))
        )
        .apply {
            bindHidden(collapsedFlag)
            setAction { toggleDetails() }
        }

    override fun setAccessibilityEnabled(enabled: Boolean) {
        accessibilityEnabled.value = enabled
    }

    /**
     * Copied once at construction, so later loading changes in viewData are not reflected here.
     */
    override val isLoading: Boolean = viewData.isLoading

    override val providerTitleAndStatusLabel: VMDTextViewModel

    override val providerSubtitleLabel: VMDTextViewModel

    override val providerAccessibility: AccessibilityViewData

    override val changeButton: VMDButtonViewModel<VMDTextContent>

    override val unlinkButton: VMDButtonViewModel<VMDTextContent>

    init {
        // The trailing space belongs to title, so the title style span covers the separator and
        // the status span starts right after it.
        val title = i18N.get(IAP_MANAGE_BDU_PROVIDER_TITLE) + " "
        val status = i18N.get(IAP_MANAGE_BDU_PROVIDER_STATUS)
        val titleAndStatus = "$title$status"
        providerTitleAndStatusLabel = VMDComponents.Text.withSpans(
            text = titleAndStatus,
            spans = listOf(
                VMDRichTextSpan(
                    range = titleAndStatus.rangeOf(title),
                    transform = VMDSpanStyleResourceTransform(BDU_PROVIDER_SUBSCRIPTION_TITLE)
                ),
                VMDRichTextSpan(
                    range = titleAndStatus.rangeOf(status),
                    transform = VMDSpanStyleResourceTransform(BDU_PROVIDER_SUBSCRIPTION_STATUS)
                )
            ),
            coroutineScope = coroutineScope,
            block = { isHidden = !viewData.hasLinkedSubscription }
        )

        providerSubtitleLabel = VMDComponents.Text.withContent(
            text = i18N.get(IAP_MANAGE_BDU_PROVIDER_SUBTITLE),
            coroutineScope = coroutineScope,
            block = { isHidden = !viewData.hasLinkedSubscription }
        )

        // One combined phrase, so assistive technology announces the manage button, title, status
        // and subtitle together, with a period before the subtitle.
        providerAccessibility = AccessibilityViewData(
            label = "${i18N.get(IAP_MANAGE_BUTTON)} " +
                "${i18N.get(IAP_MANAGE_BDU_PROVIDER_TITLE)} " +
                "${i18N.get(IAP_MANAGE_BDU_PROVIDER_STATUS)}. " +
                i18N.get(IAP_MANAGE_BDU_PROVIDER_SUBTITLE)
        )

        changeButton = VMDComponents.Button.withText(
            text = i18N.get(IAP_MANAGE_BDU_CHANGE_BUTTON).uppercase(ROOT),
            coroutineScope = coroutineScope,
            block = {
                setAction {
                    listener.navigateToManageBDUDialog(
                        ManageBDUDialogDialogNavigationData(ManageBDUDialogDialogNavigationData.Type.REPLACE)
                    )
                }
                bindHidden(expandedFlag)
            }
        )

        unlinkButton = VMDComponents.Button.withText(
            text = i18N.get(IAP_MANAGE_BDU_UNLINK_BUTTON).uppercase(ROOT),
            coroutineScope = coroutineScope,
            block = {
                setAction {
                    listener.navigateToManageBDUDialog(
                        ManageBDUDialogDialogNavigationData(ManageBDUDialogDialogNavigationData.Type.UNLINK)
                    )
                }
                bindHidden(expandedFlag)
            }
        )

        // Section expansion follows the same combined flow, so turning accessibility on reports
        // the section as expanded even if the user never tapped.
        bindIsExpanded(expandedOrAccessibleFlow)
        // Computed once from viewData, so the visibility of the whole section does not change
        // after construction.
        bindHidden((!viewData.hasLinkedSubscription).toFlow())
    }

    override fun toggleDetails() {
        // Ignored without a linked subscription, where the buttons stay hidden anyway, and in
        // accessibility mode, where everything is already shown. This keeps detailsExpanded from
        // changing while the change would have no visible effect.
        if (viewData.hasLinkedSubscription && !this.accessibilityEnabled.value) {
            detailsExpanded.toggle()
        }
    }
}
