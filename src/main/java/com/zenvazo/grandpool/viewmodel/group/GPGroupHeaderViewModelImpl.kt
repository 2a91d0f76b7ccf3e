/*
 * Turns a stream of group data states into the bound text, image and button components of a group
 * page header. The data-state flow is filtered down to plain group values. Component texts come
 * from those values, and visibility comes from each value's status. That status is also exposed as
 * an observable property, added to the inherited property mapping under its name. The join, leave
 * and delete buttons each log an analytics event with their label before calling the actions
 * delegate. The header's own visibility and the rank image read the unfiltered flow.
 */
package com.zenvazo.grandpool.viewmodel.group

import com.zenvazo.grandpool.analytics.GPAnalyticsTracker
import com.zenvazo.grandpool.localization.GPKWordTranslation
import com.zenvazo.grandpool.resource.GPColorResourceProvider
import com.zenvazo.grandpool.usecase.viewdata.GPGroupStatus
import com.zenvazo.grandpool.usecase.viewdata.GPGroupViewData
import com.zenvazo.grandpool.usecase.viewdata.resolveColor
import com.zenvazo.grandpool.utils.reverse
import com.zenvazo.grandpool.viewmodel.common.GPComponents
import com.zenvazo.grandpool.viewmodel.common.VMDColorTextViewModelImpl
import com.zenvazo.grandpool.viewmodeldeclarative.bindText
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.filterValue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDImageViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GPGroupHeaderViewModelImpl(
    i18N: I18N,
    colorResourceProvider: GPColorResourceProvider,
    private val analyticsTracker: GPAnalyticsTracker,
    groupFlow: Flow<DataState<GPGroupViewData, Throwable>>,
    groupActionsDelegate: GPGroupViewModelActionsDelegate,
    isDeleting: Flow<Boolean>,
    coroutineScope: CoroutineScope
) : GPGroupHeaderViewModel, VMDViewModelImpl(coroutineScope) {
    /**
     * Turns the data-state flow into a flow of GPGroupViewData, which most text bindings below
     * read.
     */
    private val groupValues = groupFlow.filterValue()
    /**
     * Carries only each value's status, which drives the status property, every visibility binding
     * and the join button's enabled state and text.
     */
    private val hiddenState = groupValues.map { it.status }

    /**
     * Holds NotSet until hiddenState first emits through the updateProperty call in init.
     */
    private val statusProperty = emit<GPGroupStatus>(GPGroupStatus.NotSet, this@GPGroupHeaderViewModelImpl, coroutineScope)
    override var status: GPGroupStatus by statusProperty

    // Inherited property mapping extended with the status property
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        super.propertyMapping.toMutableMap().apply {
            this[GPGroupHeaderViewModel::status.name] = statusProperty
        }
    }

    override val thumbnail = VMDComponents.Text.empty(coroutineScope) {
        bindText(groupValues.thumbnailState())
    }

    override val name = VMDComponents.Text.empty(coroutineScope) {
        bindText(groupValues.nameState())
    }

    /**
     * Analytics is sent before the delegate call, tagged with the fixed "group page" source and
     * the un-uppercased label.
     */
    private fun onJoinClicked(vm: GPGroupHeaderViewModelImpl, delegate: GPGroupViewModelActionsDelegate) {
        analyticsTracker.onJoinGroup(vm.joinLabel, "group page")
        delegate.joinGroup()
    }

    /**
     * Leaving only opens a dialog through the delegate; the leave itself is not performed here.
     */
    private fun onLeaveClicked(vm: GPGroupHeaderViewModelImpl, delegate: GPGroupViewModelActionsDelegate) {
        analyticsTracker.onLeaveGroup(vm.leaveLabel, "group page")
        delegate.showLeaveGroupDialog()
    }

    private fun onDeleteClicked(vm: GPGroupHeaderViewModelImpl, delegate: GPGroupViewModelActionsDelegate) {
        analyticsTracker.onDeleteGroup(vm.deleteLabel, "group page")
        delegate.showDeleteGroupDialog()
    }

    override val participants = VMDComponents.Text.empty(coroutineScope) {
        bindText(groupValues.participantsState(i18N))
        bindHidden(hiddenState.participantHiddenState())
    }

    /**
     * The text is looked up once at construction and never rebound; only its visibility follows
     * the status.
     */
    override val ranking = VMDComponents.Text.withContent(i18N.get(GPKWordTranslation.GROUP_RANKING), coroutineScope) {
        bindHidden(hiddenState.rankingHiddenState())
    }

    override val changingRank = VMDColorTextViewModelImpl(coroutineScope).apply {
        // The colour is resolved anew for every emitted value through the colour provider.
        bindColor(groupValues.map { it.changingRank.resolveColor(colorResourceProvider) })
        bindText(groupValues.changeRankTextState())
        bindHidden(hiddenState.changeRankHiddenState())
    }

    override val currentRank = VMDComponents.Text.empty(coroutineScope) {
        bindText(groupValues.currentRankTextState())
        bindHidden(hiddenState.currentRankHiddenState())
    }

    override val totalRank = VMDComponents.Text.empty(coroutineScope) {
        bindText(groupValues.totalRankTextState())
        bindHidden(hiddenState.totalRankHiddenState())
    }

    override val changingRankImage = VMDImageViewModelImpl(coroutineScope).apply {
        // Reads groupFlow directly rather than groupValues, so it receives every data state, not
        // only values.
        bindImage(groupFlow.changingRankImageState())
        bindHidden(hiddenState.changingRankImageHiddenState())
    }

    /**
     * The click handlers read this and the other labels only on click, after construction has
     * finished.
     */
    private val joinLabel = i18N.get(GPKWordTranslation.GROUP_JOIN)
    override val joinGroup = VMDComponents.Button.withText(joinLabel.uppercase(), coroutineScope) {
        bindEnabled(hiddenState.joinGroupEnableState())
        // Replaces the uppercased initial label with status-derived text once this flow emits.
        bindText(hiddenState.joinGroupTextState(i18N))
        bindHidden(hiddenState.joinGroupHiddenState())
        setAction { onJoinClicked(this@GPGroupHeaderViewModelImpl, groupActionsDelegate) }
    }

    private val leaveLabel = i18N.get(GPKWordTranslation.GROUP_LEAVE)
    override val leaveGroup = VMDComponents.Button.withText(leaveLabel.uppercase(), coroutineScope) {
        bindHidden(hiddenState.leaveGroupHiddenState())
        setAction { onLeaveClicked(this@GPGroupHeaderViewModelImpl, groupActionsDelegate) }
    }

    private val deleteLabel = i18N.get(GPKWordTranslation.GROUP_DELETE)
    override val deleteGroup: VMDButtonViewModel<VMDContent> = GPComponents.Button.withLoading(
        VMDTextContent(deleteLabel.uppercase()),
        isDeleting,
        coroutineScope
    ) {
        // Negating isDeleting keeps the button disabled while a delete runs, so it cannot be
        // pressed twice. The same flow also drives the loading display.
        bindEnabled(isDeleting.reverse())
        bindHidden(hiddenState.deleteGroupHiddenState())
        setAction { onDeleteClicked(this@GPGroupHeaderViewModelImpl, groupActionsDelegate) }
    }

    init {
        // Declared last, so every component above is built before these bindings start. The status
        // property follows hiddenState, and the whole header's visibility follows the raw
        // groupFlow.
        updateProperty(this::status, hiddenState)
        bindHidden(groupFlow.headerHiddenState())
    }
}
