/*
 * Lists the three visual styles a related collection can take.
 */
package com.evtara.media.articles.viewmodel.related

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
enum class AcRelatedCollectionStyle {
    MORE_STORIES,
    MORE_STORIES_FROM_BRAND,
    LEADER_PROFILE
}
