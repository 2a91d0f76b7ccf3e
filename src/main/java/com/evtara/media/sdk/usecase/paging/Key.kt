package com.evtara.media.sdk.usecase.paging

/** A page of search results ([SearchPagingDataSource]): the one teams and leagues page, or a news page by its number from 0. */
sealed class Key {
    object TeamsAndLeagues : Key()

    data class News(val page: Int) : Key()
}
