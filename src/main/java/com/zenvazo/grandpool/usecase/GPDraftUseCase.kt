/*
 * Extends the draft repository contract with the streams a draft screen observes (cards, progress,
 * a progression string and chosen performers), plus suspend calls that start a draft from
 * navigation data and submit it, each reporting a DataState.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.model.GPPoolerDraft
import com.zenvazo.grandpool.model.GPPoolerRosterUpdate
import com.zenvazo.grandpool.repository.GPDraftRepository
import com.zenvazo.grandpool.usecase.viewdata.GPDraftCardViewData
import com.zenvazo.grandpool.usecase.viewdata.GPDraftSummaryViewData
import com.zenvazo.grandpool.usecase.viewdata.GPProgressViewData
import com.zenvazo.grandpool.viewmodel.draft.GPDraftNavigationData
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface GPDraftUseCase : GPDraftRepository {

    fun getDraftCards(expertId: Int?): Flow<List<GPDraftCardViewData>>

    fun getDraftProgress(): Flow<GPProgressViewData>

    fun getDraftProgression(): Flow<String>

    fun getDraftSelectedPerformers(): Flow<List<GPDraftSummaryViewData>>

    suspend fun initializeDraft(
        data: GPDraftNavigationData,
    ): DataState<GPPoolerDraft, Throwable>

    /**
     * Submission yields a roster update on success or a Throwable on failure.
     */
    suspend fun submitDraft(): DataState<GPPoolerRosterUpdate, Throwable>
}
