/*
 * Compile-time string constants naming share targets: six platforms and email, then print and
 * other in a separate group.
 */
package com.evtara.media.articles.analytics.utilities

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
object AcShareConstants {
    const val SHARE_FACEBOOK = "facebook"
    const val SHARE_TWITTER = "twitter"
    const val SHARE_REDDIT = "reddit"
    const val SHARE_LINKED_IN = "linkedin"
    const val SHARE_MESSENGER = "messenger"
    const val SHARE_PINTEREST = "pinterest"
    const val SHARE_EMAIL = "email"

    const val SHARE_PRINT = "print"
    const val SHARE_OTHER = "other"
}
