package com.welredor.android.internal

import com.welredor.android.ContextualEventTracker

/**
 * Hands the trackers the event tracker that takes their view id and page details with each event.
 */
internal interface EventTrackerSyntax {
    fun contextualEventTracker(): ContextualEventTracker
}
