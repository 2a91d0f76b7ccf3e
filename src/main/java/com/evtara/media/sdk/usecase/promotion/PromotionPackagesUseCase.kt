package com.evtara.media.sdk.usecase.promotion

import kotlinx.coroutines.flow.Flow

interface PromotionPackagesUseCase {
    val promotionPackagesData: Flow<PromotionPackagesViewData?>

    /**
     * False when no promotion qualifies (its implementations and the startup step use Boolean).
     */
    suspend fun shouldShowPromotion(): Boolean

    fun setPromotionShown(promotionId: String)

    fun promotionUserState(): Flow<PromotionUserState>
}
