/*
 * Builds a group list row from one GPSearchGroupViewData, turning each field into a text or image
 * component once, at construction. Each optional part passes a trailing block that calls a private
 * helper, which sets the component's isHidden from the same view data. Activating the row asks the
 * pool hub navigation controller to open the group by its id.
 */
package com.zenvazo.grandpool.viewmodel.groups

import com.zenvazo.grandpool.localization.GPKWordTranslation
import com.zenvazo.grandpool.resource.GPImageResource
import com.zenvazo.grandpool.usecase.viewdata.GPSearchGroupViewData
import com.zenvazo.grandpool.viewmodel.navigation.GPPoolHubNavigationController
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDImageViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.CoroutineScope

@Instrumented
internal class GPGroupListItemViewModelImpl(
    i18N: I18N,
    viewData: GPSearchGroupViewData,
    navigationController: GPPoolHubNavigationController,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), GPGroupListItemViewModel {

    /**
     * Both the abbreviation and the name are uppercased, so "ab" is shown as "AB".
     */
    override val thumbnail: VMDTextViewModelImpl =
        VMDComponents.Text.withContent(viewData.abbreviation.uppercase(), coroutineScope)
    override val name: VMDTextViewModelImpl = VMDComponents.Text.withContent(viewData.name.uppercase(), coroutineScope)
    /**
     * The status label is chosen once from the public flag and looked up through i18N, so it does
     * not change for the life of this item.
     */
    override val status: VMDTextViewModelImpl = VMDComponents.Text.withContent(
        i18N.get(
            if (viewData.public) {
                GPKWordTranslation.SEARCH_GROUP_ITEM_PUBLIC
            } else {
                GPKWordTranslation.SEARCH_GROUP_ITEM_PRIVATE
            }
        ),
        coroutineScope
    )
    /**
     * The lock shows only for non-public groups, because updateLockIconVisibility hides it when
     * public is true.
     */
    override val lockIcon: VMDImageViewModelImpl = VMDComponents.Image.local(
        GPImageResource.GROUP_LOCK_ICON,
        coroutineScope
    ) { updateLockIconVisibility(viewData, this) }
    /**
     * The navigation controller and view data are captured here, so the row always opens the group
     * it was built from.
     */
    override val actionBlock = { openGroup(navigationController, viewData) }
    /**
     * The divider and participantIcon are both hidden unless the user is enrolled, so they appear
     * and disappear together.
     */
    override val divider =
        VMDComponents.Text.withContent(
            " · ",
            coroutineScope
        ) { updateDividerVisibility(viewData, this) }
    /**
     * With rank 3 the text is the ORDINAL_POSITION translation for 3; with a null rank the text is
     * empty and updateRankVisibility hides it.
     */
    override val rank: VMDTextViewModelImpl = VMDComponents.Text.withContent(
        viewData.rank?.let { i18N.t(GPKWordTranslation.ORDINAL_POSITION, it.toInt()) }.orEmpty(),
        coroutineScope
    ) { updateRankVisibility(viewData, this) }
    /**
     * With a null rankTotal the interpolation would produce " / null", which is why
     * updateRankTotalVisibility hides this text in that case.
     */
    override val rankTotal: VMDTextViewModelImpl = VMDComponents.Text.withContent(
        " / ${viewData.rankTotal}",
        coroutineScope
    ) { updateRankTotalVisibility(viewData, this) }
    override val participantIcon: VMDImageViewModelImpl = VMDComponents.Image.local(
        GPImageResource.GROUP_MEMBER_ICON,
        coroutineScope
    ) { updateParticipantIconVisibility(viewData, this) }
    /**
     * A null nbUsers yields empty text and a hidden component; 12 users shows "12".
     */
    override val size: VMDTextViewModelImpl = VMDComponents.Text.withContent(
        viewData.nbUsers?.toString().orEmpty(),
        coroutineScope
    ) { updateSizeVisibility(viewData, this) }
    /**
     * The identifier is the group id as a string, so two rows for the same group share one
     * identifier.
     */
    override val identifier: String = viewData.id.toString()

    private fun openGroup(navigationController: GPPoolHubNavigationController, viewData: GPSearchGroupViewData) {
        navigationController.navigateToGroup(viewData.id)
    }

    private fun updateLockIconVisibility(viewData: GPSearchGroupViewData, imageViewModel: VMDImageViewModelImpl) {
        imageViewModel.isHidden = viewData.public
    }

    private fun updateDividerVisibility(viewData: GPSearchGroupViewData, textViewModel: VMDTextViewModelImpl) {
        textViewModel.isHidden = !viewData.enrolled
    }

    private fun updateParticipantIconVisibility(viewData: GPSearchGroupViewData, imageViewModel: VMDImageViewModelImpl) {
        imageViewModel.isHidden = !viewData.enrolled
    }

    private fun updateRankVisibility(viewData: GPSearchGroupViewData, textViewModel: VMDTextViewModelImpl) {
        textViewModel.isHidden = viewData.rank == null
    }

    private fun updateRankTotalVisibility(viewData: GPSearchGroupViewData, textViewModel: VMDTextViewModelImpl) {
        textViewModel.isHidden = viewData.rankTotal == null
    }

    private fun updateSizeVisibility(viewData: GPSearchGroupViewData, textViewModel: VMDTextViewModelImpl) {
        textViewModel.isHidden = viewData.nbUsers == null
    }
}
