/*
 * Builds the view models for one group row from a single GPHomeGroupViewData snapshot. Each
 * property is computed once at construction. Visibility is set in the configuration lambdas passed
 * to the VMDComponents factories, through small private helpers. They hide a component when its
 * data field is null, or hide the admin parts when the user is not admin. Tapping the row forwards
 * the group id to the onNavigateToGroup callback supplied by the caller. Nothing here observes
 * later changes to the data, so showing updated data needs a new instance.
 */
package com.zenvazo.grandpool.viewmodel.home.groups

import com.zenvazo.grandpool.localization.GPKWordTranslation
import com.zenvazo.grandpool.resource.GPColorResourceProvider
import com.zenvazo.grandpool.resource.GPImageResource
import com.zenvazo.grandpool.usecase.viewdata.GPHomeGroupViewData
import com.zenvazo.grandpool.usecase.viewdata.resolveColor
import com.zenvazo.grandpool.viewmodel.common.VMDColorTextViewModelImpl
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDImageViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

class GPGroupListGroupViewModelImpl(
    i18N: I18N,
    colorResourceProvider: GPColorResourceProvider,
    coroutineScope: CoroutineScope,
    homeGroupViewData: GPHomeGroupViewData,
    onNavigateToGroup: (Int) -> Unit
) : VMDViewModelImpl(coroutineScope), GPGroupListGroupViewModel {

    /**
     * For example, id 7 gives "group_7", which the list uses as this row's identifier.
     */
    private val groupIdentifier = "group_${homeGroupViewData.id}"

    override val identifier: String
        get() = groupIdentifier

    /**
     * The lambda keeps the constructor's data, so invoking it calls onNavigateToGroup with
     * homeGroupViewData.id.
     */
    override val actionBlock: () -> Unit = {
        navigateToGroup(onNavigateToGroup, homeGroupViewData)
    }

    /**
     * Kotlin's uppercase() uses root-locale rules, so the result does not depend on the device
     * locale.
     */
    override val groupName: VMDTextViewModelImpl = VMDComponents.Text.withContent(
        homeGroupViewData.name.uppercase(),
        coroutineScope
    )

    override val adminText: VMDTextViewModelImpl = VMDComponents.Text.withContent(
        i18N[GPKWordTranslation.HOME_GROUP_ADMIN_LABEL],
        coroutineScope
    ) {
        // The label text is always set; this then hides it unless homeGroupViewData.isAdmin is
        // true.
        updateAdminTextVisibility(homeGroupViewData, this)
    }

    override val adminIcon: VMDImageViewModelImpl = VMDComponents.Image.local(
        GPImageResource.ADMIN_ICON,
        coroutineScope
    ) {
        updateAdminIconVisibility(homeGroupViewData, this)
    }

    /**
     * A null rank gives an empty string, and the lambda hides the component. Otherwise the value
     * is converted with toInt() and formatted through the ORDINAL_POSITION translation.
     */
    override val rank: VMDTextViewModelImpl = VMDComponents.Text.withContent(
        homeGroupViewData.rank?.let { rankValue ->
            i18N.t(GPKWordTranslation.ORDINAL_POSITION, rankValue.toInt())
        } ?: "",
        coroutineScope
    ) {
        updateRankVisibility(homeGroupViewData, this)
    }

    /**
     * Shown after rank, e.g. a rankTotal of 12 gives "/ 12"; null gives "" and a hidden component.
     */
    override val rankTotal: VMDTextViewModelImpl = VMDComponents.Text.withContent(
        homeGroupViewData.rankTotal?.let { rankTotalValue ->
            "/ ${rankTotalValue.toInt()}"
        } ?: "",
        coroutineScope
    ) {
        updateRankTotalVisibility(homeGroupViewData, this)
    }

    /**
     * Built with its constructor rather than a factory, so text, colour and visibility are
     * assigned in apply. resolveColor is called on the possibly null rankChange.
     */
    override val rankChange: VMDColorTextViewModelImpl = VMDColorTextViewModelImpl(coroutineScope).apply {
        text = homeGroupViewData.rankChange?.value.orEmpty()
        color = homeGroupViewData.rankChange.resolveColor(colorResourceProvider)
        hidden = homeGroupViewData.rankChange == null
    }

    /**
     * Without a rank change, the image falls back to VMDImageResource.none and is hidden, matching
     * rankChange's hidden flag.
     */
    override val rankChangeImage: VMDImageViewModelImpl = VMDComponents.Image.local(
        homeGroupViewData.rankChange?.arrow ?: VMDImageResource.none,
        coroutineScope
    ) {
        updateRankChangeImageVisibility(homeGroupViewData, this)
    }

    /**
     * The helpers take the component as a parameter because they run inside the factory lambdas,
     * where this is the component being configured.
     */
    private fun updateAdminIconVisibility(homeGroupViewData: GPHomeGroupViewData, imageViewModel: VMDImageViewModelImpl) {
        imageViewModel.hidden = !homeGroupViewData.isAdmin
    }

    private fun updateAdminTextVisibility(homeGroupViewData: GPHomeGroupViewData, textViewModel: VMDTextViewModelImpl) {
        textViewModel.hidden = !homeGroupViewData.isAdmin
    }

    private fun updateRankVisibility(homeGroupViewData: GPHomeGroupViewData, textViewModel: VMDTextViewModelImpl) {
        textViewModel.hidden = homeGroupViewData.rank == null
    }

    private fun updateRankChangeImageVisibility(homeGroupViewData: GPHomeGroupViewData, imageViewModel: VMDImageViewModelImpl) {
        imageViewModel.hidden = homeGroupViewData.rankChange == null
    }

    private fun updateRankTotalVisibility(homeGroupViewData: GPHomeGroupViewData, textViewModel: VMDTextViewModelImpl) {
        textViewModel.hidden = homeGroupViewData.rankTotal == null
    }

    private fun navigateToGroup(onNavigateToGroup: (Int) -> Unit, homeGroupViewData: GPHomeGroupViewData) {
        onNavigateToGroup(homeGroupViewData.id)
    }
}
