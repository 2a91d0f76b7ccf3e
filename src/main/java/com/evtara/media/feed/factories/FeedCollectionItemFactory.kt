/*
 * Declares how the two content-service item shapes become feed items under an optional user token,
 * where a null result means the item produces no feed item.
 */
package com.evtara.media.feed.factories

import com.evtara.media.arcxp.data.model.ArcxpCollectionItem
import com.evtara.media.arcxp.data.model.ArcxpItem
import com.evtara.media.feed.usecase.FeedCollectionItem
import com.evtara.media.um.model.Token

interface FeedCollectionItemFactory {
    fun mapArcxpCollectionItem(item: ArcxpCollectionItem, token: Token?): FeedCollectionItem?
    fun mapArcxpItem(item: ArcxpItem, token: Token?): FeedCollectionItem?
}
