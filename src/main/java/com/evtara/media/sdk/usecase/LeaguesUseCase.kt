/*
 * Supplies sports items: all items and favourites come as streams, while query results and
 * recommendations come back synchronously as plain lists.
 */
package com.evtara.media.sdk.usecase

import com.evtara.media.sdk.model.configuration.sports.SportsItem
import org.reactivestreams.Publisher

interface LeaguesUseCase {
    fun getItems(): Publisher<List<SportsItem>>
    fun getQueryItems(query: String): List<SportsItem>
    fun getFavouritesItems(): Publisher<List<SportsItem>>
    fun getRecommendations(): List<SportsItem>
}
