package com.evtara.media.sdk.preview

import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.BetSlipUseCase
import com.evtara.media.sdk.usecase.viewdata.BetSlipViewData
import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Preview bet slip button data showing a count of one with matching accessibility text.
 */
public class BetSlipUseCasePreview : BetSlipUseCase {
    public override fun getViewData(navigatingToBetSlipFlow: Flow<Boolean>): Flow<BetSlipViewData> {
        // navigatingToBetSlipFlow is never collected. The count text "1" agrees with the "1 bet"
        // accessibility label, so edit both together.
        return flowOf(
            BetSlipViewData(
                "1",
                ZenvaZoImageResources.BET_SLIP_INFO_NUMBER_BACKGROUND,
                false,
                AccessibilityViewData("Arena slip"),
                AccessibilityViewData("1 bet")
            )
        )
    }
}
