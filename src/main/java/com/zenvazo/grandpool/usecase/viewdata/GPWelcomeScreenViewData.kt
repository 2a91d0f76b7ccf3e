package com.zenvazo.grandpool.usecase.viewdata

/**
 * The welcome screen from the configuration: its background, title, the rules' link and the
 * prizes it promotes.
 */
data class GPWelcomeScreenViewData(
    val backgroundImage: String?,
    val landscapeBackgroundImage: String?,
    val title: String,
    val termsTitle: String?,
    val termsUrl: String?,
    val prizes: List<GPWelcomeScreenPrizeViewData>,
) {
    data class GPWelcomeScreenPrizeViewData(val id: String, val prizeImageUrl: String?, val caption: String)
}
