/*
 * Defines what an expandable provider details item exposes. It has labels for the title with
 * status and for the subtitle, plus accessibility data. Its three buttons are manage, change and
 * unlink. It also reports loading and expansion state.
 */
package com.evtara.media.sdk.viewmodel.iap.manage.managebdu

import com.evtara.media.sdk.declarativeviewmodel.common.BaseDeclarativeViewModel
import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.evtara.media.sdk.viewmodel.components.vmd.VMDTextImageDescriptorPairContent
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent

interface ManageBDUDetailsViewModel : BaseDeclarativeViewModel {
    val providerAccessibility: AccessibilityViewData
    /**
     * One label carries both the provider title and its status.
     */
    val providerTitleAndStatusLabel: VMDTextViewModel
    val providerSubtitleLabel: VMDTextViewModel
    /**
     * Unlike changeButton and unlinkButton, this button's content pairs text with an image
     * descriptor rather than plain text.
     */
    val manageButton: VMDButtonViewModel<VMDTextImageDescriptorPairContent>
    val changeButton: VMDButtonViewModel<VMDTextContent>
    val unlinkButton: VMDButtonViewModel<VMDTextContent>

    /**
     * Flag indicating if the item is loading
     */
    val isLoading: Boolean

    /**
     * Indicates if the details must be displayed.
     */
    val isExpanded: Boolean

    /**
     * Toggle the [isExpanded] value.
     */
    fun toggleDetails()

    /**
     * Enables accessibility for the provider information
     */
    fun setAccessibilityEnabled(enabled: Boolean)
}
