/*
 * Builds the view model for one multiplex drawer item from a MultiplexContentViewData, exposing
 * its thumbnail, title, optional channel tag and action icon. The selection Flow<Boolean> is bound
 * three times: to the selected state, to the action icon and to the accessibility hint.
 * Authorization takes priority over selection in both the icon and the hint. Every child component
 * is created on the same coroutine scope passed in.
 */
package com.evtara.media.sdk.viewmodel.multiplex.drawer

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.multiplex.MultiplexContentViewData
import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDImageViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class MultiplexDrawerItemViewModelImpl(
    coroutineScope: CoroutineScope,
    viewData: MultiplexContentViewData,
    selectedFlow: Flow<Boolean>,
    i18N: I18N,
    actionBlock: () -> Unit
) :
    BaseMultiplexDrawerItemViewModelImpl(false, AccessibilityViewData(), coroutineScope) {
    override val actionBlock: () -> Unit = actionBlock

    /**
     * Loads the thumbnail from its URL and shows the 16:9 video placeholder image in its place.
     */
    override val thumbnail: VMDImageViewModelImpl = VMDComponents.Image.remote(
        viewData.thumbnailUrl,
        ZenvaZoImageResources.BRAND_VIDEO_PLACEHOLDER_16_9,
        coroutineScope
    )

    override val title: VMDTextViewModelImpl =
        VMDComponents.Text.withContent(viewData.title, coroutineScope)

    /**
     * A null channel tag falls back to VMDImageResource.none, and the configuration block below
     * also hides the image, so a missing tag shows no image view.
     */
    override val channelTag: VMDImageViewModelImpl = VMDComponents.Image.local(
        viewData.channelTag ?: VMDImageResource.none,
        coroutineScope
    ) {
        bindChannelTag(viewData, this)
    }

    override val actionIcon: VMDImageViewModelImpl = VMDComponents.Image.empty(coroutineScope) {
        bindActionIcon(selectedFlow, viewData, this)
    }

    /**
     * The item is identified by the string form of its video id.
     */
    override val identifier: String = viewData.videoViewData.id.toString()

    override val isLoading: Boolean = viewData.isLoading

    override val accessibilityLabel: AccessibilityViewData = AccessibilityViewData(viewData.accessibilityLabel)

    init {
        bindSelected(selectedFlow)
        // Maps each selection value to a hint: an unauthorized user gets a null hint, a selected
        // item gets the remove-from-grid text, and an unselected one gets the add-to-grid text.
        bindAccessibilityHint(selectedFlow.map { selected ->
            val accessibilityHint = when {
                !viewData.isUserAuthorized -> null
                selected -> i18N[KWordTranslation.MULTIPLEX_VIDEO_REMOVE_FROM_GRID]
                !selected -> i18N[KWordTranslation.MULTIPLEX_VIDEO_ADD_TO_GRID]
                else -> null
            }
            AccessibilityViewData(accessibilityHint)
        }
        )
    }

    private fun bindActionIcon(
        selectedFlow: Flow<Boolean>,
        viewData: MultiplexContentViewData,
        viewModel: VMDImageViewModelImpl
    ) {
        // Maps each selection value to a local icon. For example, an authorized user with selected
        // true sees the deselect icon, while an unauthorized user sees the lock icon whatever the
        // selection.
        viewModel.bindImage(selectedFlow.map { selected ->
            val imageResource = when {
                !viewData.isUserAuthorized -> ZenvaZoImageResources.VIDEO_LOCK_ICON
                selected -> ZenvaZoImageResources.MULTIPLEX_DESELECT_ICON
                else -> ZenvaZoImageResources.MULTIPLEX_SELECT_ICON
            }
            VMDImageDescriptor.Local(imageResource)
        })
    }

    private fun bindChannelTag(
        viewData: MultiplexContentViewData,
        viewModel: VMDImageViewModelImpl,
    ) {
        viewModel.hidden = viewData.channelTag == null
    }
}
