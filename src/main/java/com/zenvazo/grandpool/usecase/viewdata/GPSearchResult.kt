package com.zenvazo.grandpool.usecase.viewdata

/**
 * An item of a search result page, told apart by its id.
 */
interface GPSearchResult {
    val id: Int
}
