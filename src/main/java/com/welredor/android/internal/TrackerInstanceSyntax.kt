/*
 * Declares callbacks for registering a tracker of type T and for handling its closure.
 */
package com.welredor.android.internal

interface TrackerInstanceSyntax<T> {
    fun addNewMediaTracker(tracker: T)
    fun onTrackerClosed(tracker: T)
}
