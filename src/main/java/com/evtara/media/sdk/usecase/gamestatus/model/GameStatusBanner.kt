/*
 * Models a banner as loading, holding data, or failed with an optional cause.
 */
package com.evtara.media.sdk.usecase.gamestatus.model

sealed interface GameStatusBanner {
    data object Loading : GameStatusBanner
    data class Data(val banner: GameStatusBannerData) : GameStatusBanner
    data class Error(val throwable: Throwable? = null) : GameStatusBanner
}
