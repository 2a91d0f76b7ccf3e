/*
 * Builds one row of the group participants list, showing either a pooler's point figures or, in
 * removal mode, a remove button. The isRemovingPoolers flag given at construction decides, through
 * the bind helpers, which text cells and which button are hidden, and whether tapping the row runs
 * the base action. Pressing the remove button logs an analytics event with the button label. It
 * then asks the optional actions delegate to show a confirmation dialog built from this pooler's
 * id, thumbnail and name.
 */
package com.zenvazo.grandpool.viewmodel.group.participants

import com.zenvazo.grandpool.analytics.GPAnalyticsTracker
import com.zenvazo.grandpool.localization.GPKWordTranslation
import com.zenvazo.grandpool.usecase.viewdata.GPPersonViewData
import com.zenvazo.grandpool.usecase.viewdata.GPPoolerItemViewData
import com.zenvazo.grandpool.viewmodel.common.GPPoolerItemViewModelImpl
import com.zenvazo.grandpool.viewmodel.dialog.GPDialogPoolerData
import com.zenvazo.grandpool.viewmodel.group.GPGroupPoolerItemViewModelActionsDelegate
import com.zenvazo.grandpool.viewmodel.navigation.GPPoolHubNavigationController
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent

import kotlinx.coroutines.CoroutineScope

class GPGroupPoolerItemViewModelImpl(
    i18N: I18N,
    analyticsTracker: GPAnalyticsTracker,
    viewData: GPPoolerItemViewData,
    navigationController: GPPoolHubNavigationController,
    isRemovingPoolers: Boolean,
    actionsDelegate: GPGroupPoolerItemViewModelActionsDelegate?,
    coroutineScope: CoroutineScope
) : GPPoolerItemViewModelImpl(
    viewData,
    navigationController,
    coroutineScope
),
    GPGroupPoolerItemViewModel {

    /**
     * Each point cell is hidden in removal mode or when its text is empty, so an empty string
     * leaves no visible value in that column.
     */
    override val pointsYesterday: VMDTextViewModelImpl =
        VMDComponents.Text.withContent(viewData.pointsYesterday, coroutineScope) {
            bindPointsYesterday(isRemovingPoolers, viewData)
        }
    override val pointsCurrentExchangePeriod: VMDTextViewModelImpl =
        VMDComponents.Text.withContent(viewData.pointsCurrentExchangePeriod, coroutineScope) {
            bindPointsCurrentExchangePeriod(isRemovingPoolers, viewData)
        }
    override val pointsTotal: VMDTextViewModelImpl =
        VMDComponents.Text.withContent(viewData.pointsTotal, coroutineScope) {
            bindPointsTotal(isRemovingPoolers, viewData)
        }

    /**
     * In removal mode a tap on the row does nothing; otherwise it runs the base item's action.
     */
    override val actionBlock: () -> Unit = {
        if (!isRemovingPoolers) {
            super.actionBlock()
        }
    }

    /**
     * The label is kept as translated for analytics, while the button shows it uppercased.
     */
    private val removePoolerLabel = i18N.get(GPKWordTranslation.GROUP_REMOVE_POOLER_BUTTON)

    /**
     * The builder block receives the constructor values and this item, so the button's action
     * reaches the same delegate and view data.
     */
    override val removePooler: VMDButtonViewModelImpl<VMDTextContent> =
        VMDComponents.Button.withText(removePoolerLabel.uppercase(), coroutineScope) {
            bindRemovePoolerButton(
                isRemovingPoolers = isRemovingPoolers,
                viewData = viewData,
                analyticsTracker = analyticsTracker,
                poolerItem = this@GPGroupPoolerItemViewModelImpl,
                actionsDelegate = actionsDelegate
            )
        }

    private fun onRemovePoolerAction(
        analyticsTracker: GPAnalyticsTracker,
        poolerItem: GPGroupPoolerItemViewModelImpl,
        actionsDelegate: GPGroupPoolerItemViewModelActionsDelegate?,
        viewData: GPPoolerItemViewData
    ) {
        // Logs the localized button label and a fixed source string, not the pooler's id.
        analyticsTracker.onRemoveParticipantFromGroup(
            poolerItem.removePoolerLabel,
            "group page"
        )
        // With a null delegate only the analytics event fires and no dialog appears; the id goes
        // in twice, as the dialog key and inside the person data.
        actionsDelegate?.showRemovePoolerDialog(
            GPDialogPoolerData(
                viewData.id,
                GPPersonViewData(
                    viewData.thumbnail,
                    viewData.name,
                    viewData.id
                )
            )
        )
    }

    /**
     * The three point helpers differ only in which field's emptiness they check; each one runs
     * inside its component's builder with the constructor values.
     */
    private fun VMDTextViewModelImpl.bindPointsYesterday(
        isRemovingPoolers: Boolean,
        viewData: GPPoolerItemViewData
    ) {
        hidden = isRemovingPoolers || viewData.pointsYesterday.isEmpty()
    }

    private fun VMDTextViewModelImpl.bindPointsCurrentExchangePeriod(
        isRemovingPoolers: Boolean,
        viewData: GPPoolerItemViewData
    ) {
        hidden = isRemovingPoolers || viewData.pointsCurrentExchangePeriod.isEmpty()
    }

    private fun VMDTextViewModelImpl.bindPointsTotal(
        isRemovingPoolers: Boolean,
        viewData: GPPoolerItemViewData
    ) {
        hidden = isRemovingPoolers || viewData.pointsTotal.isEmpty()
    }

    private fun VMDButtonViewModelImpl<VMDTextContent>.bindRemovePoolerButton(
        isRemovingPoolers: Boolean,
        viewData: GPPoolerItemViewData,
        analyticsTracker: GPAnalyticsTracker,
        poolerItem: GPGroupPoolerItemViewModelImpl,
        actionsDelegate: GPGroupPoolerItemViewModelActionsDelegate?
    ) {
        hidden = if (isRemovingPoolers) {
            // Example: in removal mode, isCurrentUser true hides the button and false shows it.
            // Outside removal mode the button is always hidden, so no remove button appears on the
            // user's own row.
            if (viewData.isCurrentUser) true else false
        } else {
            true
        }

        // The action is assigned even while the button is hidden, and it captures the values
        // passed in at construction.
        action = {
            onRemovePoolerAction(
                analyticsTracker = analyticsTracker,
                poolerItem = poolerItem,
                actionsDelegate = actionsDelegate,
                viewData = viewData
            )
        }
    }
}
