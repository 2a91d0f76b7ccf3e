/*
 * Builds view data for drafting performers in a pool and takes a pooler's draft from setup to
 * submission. Pool categories from the pooler repository become cards and summaries, and each
 * performer gets a flow that reports whether the stored draft selects it. initializeDraft waits
 * for a settled pool and a token, then stores an empty, kept, random or most-popular selection map
 * in the draft repository. Until a draft is stored, the draft flows see null and report 0/0
 * progress and no selections. submitDraft turns the stored map into a roster update and clears the
 * pooler cache only when saving succeeds.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.extensions.toPercent
import com.zenvazo.grandpool.model.GPPoolerDraft
import com.zenvazo.grandpool.model.GPPoolerRosterUpdate
import com.zenvazo.grandpool.model.GPToken
import com.zenvazo.grandpool.model.Pool
import com.zenvazo.grandpool.model.Pooler
import com.zenvazo.grandpool.model.performer.GPPerformer
import com.zenvazo.grandpool.model.performer.PlayerPerformer
import com.zenvazo.grandpool.model.performer.TeamPerformer
import com.zenvazo.grandpool.model.poolcategory.PlayerPoolCategory
import com.zenvazo.grandpool.model.poolcategory.PoolCategory
import com.zenvazo.grandpool.model.poolcategory.TeamPoolCategory
import com.zenvazo.grandpool.repository.GPDraftRepository
import com.zenvazo.grandpool.repository.GPPoolerRepository
import com.zenvazo.grandpool.repository.GPTokenRepository
import com.zenvazo.grandpool.usecase.error.UserNotAuthenticatedException
import com.zenvazo.grandpool.usecase.viewdata.GPDraftCardViewData
import com.zenvazo.grandpool.usecase.viewdata.GPDraftPerformerViewData
import com.zenvazo.grandpool.usecase.viewdata.GPDraftSummaryViewData
import com.zenvazo.grandpool.usecase.viewdata.GPProgressViewData
import com.zenvazo.grandpool.viewmodel.draft.GPDraftNavigationData
import com.zenvazo.grandpool.viewmodel.draft.GPDraftType
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.error
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.datasources.flow.extensions.filterValue
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.collections.randomOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Single

/**
 * Also implements GPDraftRepository by delegating to the injected repository, so callers share the
 * draft state that this class reads and writes.
 */
@Instrumented
@Single([GPDraftUseCase::class])
class GPDraftUseCaseImpl(
    private val draftRepository: GPDraftRepository,
    private val poolerRepository: GPPoolerRepository,
    private val tokenRepository: GPTokenRepository,
    private val imageUseCase: GPImageUseCase,
    internal val categorySponsorUseCase: GPCategorySponsorUseCase,
) : GPDraftUseCase,
    GPDraftRepository by draftRepository {
    /**
     * Progress counts categories with a non-null pick, and the total counts every category key.
     * For example, {1:5, 2:null, 3:9} gives 2 of 3, and a null draft gives 0 of 0.
     */
    private val draftFlow = draftRepository.getPoolerDraft().map { poolerDraft ->
        val selections = poolerDraft?.draft.orEmpty()
        GPProgressViewData(
            progress = selections.values.count { it != null },
            total = selections.size
        )
    }
    /**
     * Formats progress as "2/3". This must be declared after draftFlow, because getDraftProgress
     * reads that field during construction and would see null if the order were swapped.
     */
    private val draftProgression = getDraftProgress().map { "${it.progress}/${it.total}" }

    /**
     * Emits one card per category, in pool order, for each pool value; non-data states are
     * dropped. Performers that are neither team nor player are left out. Sponsors are looked up by
     * category number, not by id.
     */
    override fun getDraftCards(expertId: Int?) = poolerRepository.fetchPool(expertId = expertId)
        .filterValue()
        .map { pool ->
            pool.categories.map { category ->
                GPDraftCardViewData(
                    title = category.title,
                    performers = category.performers.mapNotNull { performerViewData(it, pool, category.id) },
                    isTeam = category is TeamPoolCategory,
                    sponsor = categorySponsorUseCase.getSponsor(category.number)
                )
            }
        }

    override fun getDraftProgress(): Flow<GPProgressViewData> = draftFlow

    override fun getDraftProgression() = draftProgression

    /**
     * Recomputes whenever the pool or the draft changes. A category is skipped when it has no pick
     * or its pick is not among its performers. Labels keep the 1-based category position, so a
     * pick in the third category is labelled "3" even when earlier ones are skipped.
     */
    override fun getDraftSelectedPerformers(): Flow<List<GPDraftSummaryViewData>> = poolerRepository.fetchPool().filterValue().combine(
            draftRepository.getPoolerDraft()
        ) { pool, poolerDraft ->
            poolerDraft?.run {
                pool.categories.mapIndexedNotNull { index, category ->
                    category.performers.find { it.id == draft[category.id] }
                        ?.let { performer -> performerViewData(performer, pool, category.id) }
                        ?.let { GPDraftSummaryViewData((index + 1).toString(), category.title, it) }
                }
            } ?: emptyList()
        }

    override suspend fun initializeDraft(data: GPDraftNavigationData): DataState<GPPoolerDraft, Throwable> {
        val expert = data.draftType as? GPDraftType.Expert
        // Only expert drafts pass an expert id; this suspends until the first non-pending pool
        // state arrives.
        val poolState = poolerRepository.fetchPool(expertId = expert?.id)
            .filter { it !is DataState.Pending }
            .first()
        // Any token that is not a GPToken.Value counts as unauthenticated.
        val userToken = tokenRepository.token.first() as? GPToken.Value
        val pool = poolState.value()
        // A pool error takes priority over a missing token, and UserNotAuthenticatedException is
        // returned only when the pool state carries no error.
        return if (userToken == null || pool == null) {
            poolState.error()?.let { DataState.error(it) }
                ?: DataState.error(UserNotAuthenticatedException())
        } else {
            val poolerDraft = when (val draftType = data.draftType) {
                is GPDraftType.Expert -> ensureUserPick(
                    draftRepository.poolerDraftValue(userToken.accountId),
                    pool,
                    userToken.accountId
                )
                is GPDraftType.Simple -> when (draftType.type) {
                    // Expert and manual drafts keep an existing draft only when it was a user
                    // pick. Otherwise they start over with every category unpicked.
                    GPDraftType.Simple.Type.MANUAL -> ensureDraftPick(
                        draftRepository.poolerDraftValue(userToken.accountId),
                        pool,
                        userToken.accountId
                    )
                    // Random and popular drafts always replace the stored draft and mark it as not
                    // a user pick. A later expert or manual initialisation therefore discards
                    // their selections.
                    GPDraftType.Simple.Type.RANDOM -> randomDraft(pool, userToken.accountId)
                    GPDraftType.Simple.Type.POPULAR -> popularDraft(pool, userToken.accountId)
                }
            }
            // The draft is stored before it is returned, so the progress, summary and
            // selected-flag flows update from the repository.
            draftRepository.setNewPoolerDraft(poolerDraft)
            DataState.data(poolerDraft)
        }
    }

    override suspend fun submitDraft(): DataState<GPPoolerRosterUpdate, Throwable> {
        val userToken = tokenRepository.token.first()
        return when (userToken) {
            is GPToken.Value -> {
                // Takes the current selection map; a missing draft yields an empty map and so an
                // empty roster.
                val newDraft = getDraft().first()
                // Suspends until the pooler lookup settles, then needs its id to address the
                // roster update.
                val poolerState = poolerRepository.fetchPoolerByUserId(userToken.accountId)
                    .filterNot { it is DataState.Pending }
                    .first()
                when (poolerState) {
                    is DataState.Data -> {
                        // Unpicked categories are dropped. For example, {1:5, 2:null} gives a
                        // single PerformerByCategory(1, 5).
                        val selectedPerformers = newDraft
                            .mapNotNull { entry ->
                                entry.value?.let { Pooler.PerformerByCategory(entry.key, it) }
                            }
                        val poolerRosterUpdate = GPPoolerRosterUpdate(poolerState.value.id, selectedPerformers)
                        // The pooler cache is cleared only after a successful save, so a failed
                        // save leaves the cached pooler in place.
                        draftRepository.setRoster(poolerRosterUpdate).also {
                            if (it is DataState.Data) {
                                poolerRepository.clearPoolerCache(userToken.accountId)
                            }
                        }
                    }
                    else -> {
                        // Any settled non-data pooler state is reported as unauthenticated, and
                        // its own error is not passed on.
                        DataState.error(UserNotAuthenticatedException())
                    }
                }
            }
            else -> DataState.error(UserNotAuthenticatedException())
        }
    }

    private fun getDraft(): Flow<Map<Int, Int?>> {
        return draftRepository.getPoolerDraft().map { it?.draft.orEmpty() }
    }

    /**
     * Returns the given draft only when isUserPick is true. A null draft or false flag gives a new
     * user-pick draft with every category id mapped to null.
     */
    private fun ensureUserPick(poolerDraft: GPPoolerDraft?, pool: Pool, accountId: String) = when (poolerDraft?.isUserPick) {
        true -> poolerDraft
        else -> GPPoolerDraft(accountId, true, pool.emptySelections())
    }

    private fun ensureDraftPick(poolerDraft: GPPoolerDraft?, pool: Pool, accountId: String) = when (poolerDraft?.isUserPick) {
        true -> poolerDraft
        else -> GPPoolerDraft(accountId, true, pool.emptySelections())
    }

    private fun popularDraft(pool: Pool, accountId: String) = GPPoolerDraft(accountId, false, pool.popularSelections())

    private fun randomDraft(pool: Pool, accountId: String) = GPPoolerDraft(accountId, false, pool.randomSelections())

    /**
     * Keys are category ids; if ids repeat, associate keeps the last category's entry.
     */
    private fun Pool.emptySelections() = categories.associate {
        it.id to null
    }

    /**
     * Missing popularity counts as 0, and on a tie maxByOrNull keeps the first performer. Empty
     * categories and other category types give null, which leaves the category unpicked.
     */
    private fun PoolCategory.mostPopularPerformerId() = when (this) {
        is PlayerPoolCategory -> performers.maxByOrNull { it.popularity ?: 0f }?.id
        is TeamPoolCategory -> performers.maxByOrNull { it.popularity ?: 0f }?.id
        else -> null
    }

    private fun Pool.popularSelections() = categories.associate {
        it.id to it.mostPopularPerformerId()
    }

    /**
     * randomOrNull gives null for an empty category, so that category stays unpicked.
     */
    private fun PoolCategory.randomPerformerId() = when (this) {
        is PlayerPoolCategory -> performers.randomOrNull()?.id
        is TeamPoolCategory -> performers.randomOrNull()?.id
        else -> null
    }

    private fun Pool.randomSelections() = categories.associate {
        it.id to it.randomPerformerId()
    }

    /**
     * Returns null for performer types other than team and player, which callers use to skip them.
     */
    internal fun performerViewData(performer: GPPerformer, pool: Pool, poolCategoryId: Int) = when (performer) {
        is TeamPerformer -> teamViewData(performer, pool, poolCategoryId)
        is PlayerPerformer -> playerViewData(performer, pool, poolCategoryId)
        else -> null
    }

    /**
     * Fills position with the team name and adds the team logo. The selected flag emits true while
     * the stored draft maps this category id to this performer id.
     */
    private fun playerViewData(
        performer: PlayerPerformer,
        pool: Pool,
        poolCategoryId: Int
    ) = GPDraftPerformerViewData(
        id = performer.id,
        poolCategoryId = poolCategoryId,
        imageUrl = imageUseCase.getPerformerImageUrl(pool, GPImageUseCase.ImageType.Performer.DRAFT_LISTING, performer.id),
        performerTeamUrl = imageUseCase.getTeamImageUrl(pool, GPImageUseCase.ImageType.Team.TEAM_FULL, performer.team.id),
        firstName = performer.firstName,
        lastName = performer.lastName,
        position = performer.team.name,
        popularity = performer.popularity.toPercent(),
        injured = performer.injured,
        poolerDraft = draftRepository.getPoolerDraft().map { it?.draft?.get(poolCategoryId) == performer.id },
        expertPick = performer.expertPick
    )

    /**
     * Teams reuse the name fields for name and city. They have no team logo or position and are
     * never marked injured.
     */
    private fun teamViewData(
        performer: TeamPerformer,
        pool: Pool,
        poolCategoryId: Int
    ) = GPDraftPerformerViewData(
        id = performer.id,
        poolCategoryId = poolCategoryId,
        imageUrl = imageUseCase.getTeamImageUrl(pool, GPImageUseCase.ImageType.Team.TEAM_FULL, performer.id),
        performerTeamUrl = null,
        firstName = performer.name,
        lastName = performer.city,
        position = null,
        popularity = performer.popularity.toPercent(),
        injured = false,
        poolerDraft = draftRepository.getPoolerDraft().map { it?.draft?.get(poolCategoryId) == performer.id },
        expertPick = performer.expertPick
    )
}
