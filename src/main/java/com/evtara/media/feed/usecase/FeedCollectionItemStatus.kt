/*
 * Article status flags for feed items that mirror ArcxpArticleStatus one to one. The companion's
 * from converts with an exhaustive when, so a new ArcxpArticleStatus constant breaks compilation
 * until it is mapped here.
 */
package com.evtara.media.feed.usecase

import com.evtara.media.arcxp.data.model.ArcxpArticleStatus
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Indicating if an article has a specific status
 */
@Instrumented
public enum class FeedCollectionItemStatus {
    BREAKING,
    UPDATED,
    NEW,
    ;

    public companion object {

        public fun from(value: ArcxpArticleStatus): FeedCollectionItemStatus {
            return when (value) {
                ArcxpArticleStatus.BREAKING -> BREAKING
                ArcxpArticleStatus.UPDATED -> UPDATED
                ArcxpArticleStatus.NEW -> NEW
            }
        }
    }
}
