package com.evtara.media.sdk.model.dapi

/** A news item of the dapi feed, under the name the single-game and ad list models use. */
typealias NewsModel = ItemModel.NewsModel
