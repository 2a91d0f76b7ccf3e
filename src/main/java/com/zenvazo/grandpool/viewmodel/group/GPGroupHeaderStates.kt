package com.zenvazo.grandpool.viewmodel.group

import com.zenvazo.grandpool.usecase.viewdata.GPGroupStatus
import com.zenvazo.grandpool.usecase.viewdata.GPGroupViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/*
 * What the group header shows, each as its flow over the group's view data (texts, image) or over
 * the user's status in the group (what is hidden, the join button's state).
 */

internal fun Flow<GPGroupViewData>.thumbnailState(): Flow<String> = ThumbnailFlow(this)

internal fun Flow<GPGroupViewData>.nameState(): Flow<String> = GroupNameFlow(this)

internal fun Flow<GPGroupViewData>.participantsState(i18N: I18N): Flow<String> = ParticipantsTextFlow(this, i18N)

/** The participants count shows to a user who is not a member (a member sees his rank instead). */
internal fun Flow<GPGroupStatus>.participantHiddenState(): Flow<Boolean> =
    flow { this@participantHiddenState.collect(MemberStatusCollector(this)) }

internal fun Flow<GPGroupStatus>.rankingHiddenState(): Flow<Boolean> = RankingFlow(this)

internal fun Flow<GPGroupViewData>.changeRankTextState(): Flow<String> = ChangingRankStringFlow(this)

internal fun Flow<GPGroupStatus>.changeRankHiddenState(): Flow<Boolean> = ChangingRankNotMemberFlow(this)

internal fun Flow<GPGroupViewData>.currentRankTextState(): Flow<String> = CurrentRankStringFlow(this)

internal fun Flow<GPGroupStatus>.currentRankHiddenState(): Flow<Boolean> = CurrentRankNotMemberFlow(this)

internal fun Flow<GPGroupViewData>.totalRankTextState(): Flow<String> = TotalRankStringFlow(this)

internal fun Flow<GPGroupStatus>.totalRankHiddenState(): Flow<Boolean> = TotalRankNotMemberFlow(this)

internal fun Flow<DataState<GPGroupViewData, Throwable>>.changingRankImageState(): Flow<VMDImageDescriptor> =
    ChangingRankImageFlow(this)

internal fun Flow<GPGroupStatus>.changingRankImageHiddenState(): Flow<Boolean> = ChangingRankImageNotMemberFlow(this)

internal fun Flow<GPGroupStatus>.joinGroupEnableState(): Flow<Boolean> = JoinGroupFlow(this)

internal fun Flow<GPGroupStatus>.joinGroupTextState(i18N: I18N): Flow<String> = JoinGroupTextFlow(this, i18N)

internal fun Flow<GPGroupStatus>.joinGroupHiddenState(): Flow<Boolean> = JoinGroupMemberFlow(this)

internal fun Flow<GPGroupStatus>.leaveGroupHiddenState(): Flow<Boolean> = LeaveGroupAdminFlow(this)

internal fun Flow<GPGroupStatus>.deleteGroupHiddenState(): Flow<Boolean> = DeleteGroupFlow(this)

/** The header stays hidden until the group has loaded, and when it fails to. */
internal fun Flow<DataState<GPGroupViewData, Throwable>>.headerHiddenState(): Flow<Boolean> = LoadingFlow(this)
