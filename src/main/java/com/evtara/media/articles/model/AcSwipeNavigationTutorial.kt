/*
 * Holds one serializable count, articleSeenCount, defaulting to zero when absent.
 */
package com.evtara.media.articles.model

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable @Instrumented data class AcSwipeNavigationTutorial(val articleSeenCount: Int = 0)
