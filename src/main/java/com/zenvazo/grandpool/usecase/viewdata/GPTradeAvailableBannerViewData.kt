package com.zenvazo.grandpool.usecase.viewdata

/**
 * The banner telling until when trades are open, or NotSet when it is not shown.
 */
sealed class GPTradeAvailableBannerViewData {
    data object NotSet : GPTradeAvailableBannerViewData()

    data class Value(val message: String) : GPTradeAvailableBannerViewData()
}
