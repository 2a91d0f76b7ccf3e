/*
 * Declares callbacks for registering a new PageTracker and for handling its closure.
 */
package com.welredor.android.internal

import com.welredor.android.PageTracker

interface PageTrackerInstanceSyntax {

    fun addNewPageTracker(tracker: PageTracker)

    fun onPageTrackerClosed(tracker: PageTracker)
}
