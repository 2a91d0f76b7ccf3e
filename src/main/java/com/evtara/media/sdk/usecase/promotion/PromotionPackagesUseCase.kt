package com.evtara.media.sdk.usecase.promotion

import kotlinx.coroutines.flow.Flow

interface PromotionPackagesUseCase {
    val promotionPackagesData: Flow<PromotionPackagesViewData?>

    /**
     * The result is nullable, so callers must handle null apart from true and false.
     */
    suspend fun shouldShowPromotion(): Boolean

    fun setPromotionShown(promotionId: String)

    fun promotionUserState(): Flow<PromotionUserState?>
}
