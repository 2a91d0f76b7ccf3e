/*
 * Builds the data state of a multiplex screen: a drawer, a grid and a manage button, wired
 * together through a flow of selected content ids. The drawer gets all content and the raw ids.
 * The ids are also turned into the matching video data, which feeds the grid. The manage button
 * and the grid's open callback both present the drawer through openDrawer.
 */
package com.evtara.media.sdk.viewmodel.multiplex

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.multiplex.MultiplexContentViewData
import com.evtara.media.sdk.usecase.viewdata.VideoViewData
import com.evtara.media.sdk.viewmodel.multiplex.MultiplexViewModel.DataStateViewModel
import com.evtara.media.sdk.viewmodel.multiplex.drawer.MultiplexDrawerViewModel
import com.evtara.media.sdk.viewmodel.multiplex.grid.MultiplexGridViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.Locale

internal class MultiplexDataViewModelImpl(
    coroutineScope: CoroutineScope,
    listener: MultiplexViewModelListener,
    viewModelFactory: VMDViewModelFactory,
    selectedContentIds: Flow<List<Int>>,
    viewData: List<MultiplexContentViewData>,
    i18N: I18N
) : DataStateViewModel, VMDViewModelImpl(coroutineScope) {

    override val drawer: MultiplexDrawerViewModel =
        viewModelFactory.createMultiplexDrawerViewModel(coroutineScope, listener, viewData, selectedContentIds)

    /**
     * Maps each id list to videos in id order; ids with no matching content are skipped, and if
     * several contents share an id the first one wins. For example, ids [5, 9, 2] where 9 has no
     * content give the videos of 5, then 2.
     */
    private val selectedContentIds = selectedContentIds.map { contentIds ->
        val items = mutableListOf<VideoViewData>()
        contentIds.forEach { contentId ->
            viewData.find { it.videoViewData.id == contentId }?.videoViewData?.let {
                items.add(it)
            }
        }
        return@map items
    }

    /**
     * this.selectedContentIds is the mapped video flow, not the constructor's id flow of the same
     * name.
     */
    override val grid: MultiplexGridViewModel =
        viewModelFactory.createMultiplexGridViewModel(coroutineScope, this.selectedContentIds, listener, ::openDrawer)

    /**
     * The label is the translated manage text upper-cased with the root locale, so the casing does
     * not follow the device language.
     */
    override val manageButton: VMDButtonViewModel<VMDTextImagePairContent> =
        VMDComponents.Button.withTextImage(
            VMDTextImagePairContent(
                i18N[KWordTranslation.MULTIPLEX_MANAGE_BUTTON].toUpperCase(Locale.ROOT),
                ZenvaZoImageResources.MULTIPLEX_ICON
            ),
            coroutineScope = coroutineScope) {
            action = { openDrawer() }
        }

    /**
     * Shared by the grid's callback and the button's action.
     */
    private fun openDrawer() {
        drawer.setIsPresented(true)
    }
}
