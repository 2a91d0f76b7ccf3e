package com.evtara.media.arcxp.data.model

/**
 * Maps an ArcXP item id to the id used for caching. The id is used as is.
 */
fun arcXpItemIdToCacheableId(id: String): String = id

/**
 * Maps a cached id back to the ArcXP item id. The id is used as is.
 */
fun cacheableIdToArcXpItemId(cacheableId: String): String = cacheableId

/**
 * Exact, case-sensitive match on subtype; any other value returns false.
 */
fun ArcxpItem.isLeaderProfile(): Boolean = subtype == "leadership-profile"

fun ArcxpItem.isNoAds(): Boolean = subtype in ArcxpItem.SUBTYPES_NO_ADS
