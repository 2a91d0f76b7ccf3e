package com.evtara.media.sdk.viewmodel.leagues.futures

/**
 * One section a tab, in the order of the navigation data's sections.
 */
data class FuturesContent(
    val sections: List<FuturesSectionContent>,
)
