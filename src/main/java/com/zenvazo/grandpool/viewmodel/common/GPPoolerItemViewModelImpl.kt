/*
 * Turns one pooler's view data into a row view model. Each of the six text fields becomes a text
 * component built in the given scope, and is hidden when its source string is empty. The row's
 * identifier comes from the view data id. Its action asks the navigation controller to open that
 * pooler's profile. The view data is read only at construction: later changes to a component's
 * text do not rerun the hide checks.
 */
package com.zenvazo.grandpool.viewmodel.common

import com.zenvazo.grandpool.usecase.viewdata.GPPoolerItemViewData
import com.zenvazo.grandpool.viewmodel.navigation.GPPoolHubNavigationController
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

open class GPPoolerItemViewModelImpl(
        viewData: GPPoolerItemViewData,
        private val navigationController: GPPoolHubNavigationController,
        coroutineScope: CoroutineScope
) : GPPoolerItemViewModel, VMDViewModelImpl(coroutineScope) {
    /**
     * The trailing block runs on the new text component, so hideThumbnailIfEmpty can set its
     * isHidden flag; the other five fields use the same pattern.
     */
    private val thumbnailViewModel = VMDComponents.Text.withContent(
            viewData.thumbnail,
            coroutineScope
    ) { hideThumbnailIfEmpty(viewData, this) }
    private val nameViewModel = VMDComponents.Text.withContent(
            viewData.name,
            coroutineScope
    ) { hideNameIfEmpty(viewData, this) }
    private val rankViewModel = VMDComponents.Text.withContent(
            viewData.rank,
            coroutineScope
    ) { hideRankIfEmpty(viewData, this) }
    private val pointsYesterdayViewModel = VMDComponents.Text.withContent(
            viewData.pointsYesterday,
            coroutineScope
    ) { hidePointsYesterdayIfEmpty(viewData, this) }
    private val pointsCurrentExchangePeriodViewModel = VMDComponents.Text.withContent(
            viewData.pointsCurrentExchangePeriod,
            coroutineScope
    ) { hidePointsCurrentExchangePeriodIfEmpty(viewData, this) }
    private val pointsTotalViewModel = VMDComponents.Text.withContent(
            viewData.pointsTotal,
            coroutineScope
    ) { hidePointsTotalIfEmpty(viewData, this) }

    /**
     * The overrides narrow the interface type to VMDTextViewModelImpl, so code holding this class
     * can use the concrete components directly.
     */
    override val thumbnail: VMDTextViewModelImpl
        get() = thumbnailViewModel

    override val name: VMDTextViewModelImpl
        get() = nameViewModel

    override val rank: VMDTextViewModelImpl
        get() = rankViewModel

    override val pointsYesterday: VMDTextViewModelImpl
        get() = pointsYesterdayViewModel

    override val pointsCurrentExchangePeriod: VMDTextViewModelImpl
        get() = pointsCurrentExchangePeriodViewModel

    override val pointsTotal: VMDTextViewModelImpl
        get() = pointsTotalViewModel

    /**
     * Inside this property initializer, this is the row instance. The lambda keeps the
     * constructor's viewData, so every call navigates with the same id.
     */
    override val actionBlock: (() -> Unit) = {
        navigateToProfile(
                impl = this,
                data = viewData
        )
    }

    /**
     * The id is turned into a string for the identifier, so an id of 42 gives the identifier "42".
     */
    override val identifier: String = viewData.id.toString()

    private fun navigateToProfile(
            impl: GPPoolerItemViewModelImpl,
            data: GPPoolerItemViewData
    ) {
        impl.navigationController.navigateToPoolerProfile(data.id)
    }
}

/**
 * Example: a thumbnail of "" sets isHidden to true, and any non-empty thumbnail sets it to false.
 * It checks the view data, not the component's current text.
 */
private fun hideThumbnailIfEmpty(
        viewData: GPPoolerItemViewData,
        viewModel: VMDTextViewModelImpl
) {
    viewModel.isHidden = viewData.thumbnail.isEmpty()
}

private fun hideNameIfEmpty(
        viewData: GPPoolerItemViewData,
        viewModel: VMDTextViewModelImpl
) {
    viewModel.isHidden = viewData.name.isEmpty()
}

private fun hideRankIfEmpty(
        viewData: GPPoolerItemViewData,
        viewModel: VMDTextViewModelImpl
) {
    viewModel.isHidden = viewData.rank.isEmpty()
}

private fun hidePointsYesterdayIfEmpty(
        viewData: GPPoolerItemViewData,
        viewModel: VMDTextViewModelImpl
) {
    viewModel.isHidden = viewData.pointsYesterday.isEmpty()
}

private fun hidePointsCurrentExchangePeriodIfEmpty(
        viewData: GPPoolerItemViewData,
        viewModel: VMDTextViewModelImpl
) {
    viewModel.isHidden = viewData.pointsCurrentExchangePeriod.isEmpty()
}

private fun hidePointsTotalIfEmpty(
        viewData: GPPoolerItemViewData,
        viewModel: VMDTextViewModelImpl
) {
    viewModel.isHidden = viewData.pointsTotal.isEmpty()
}
