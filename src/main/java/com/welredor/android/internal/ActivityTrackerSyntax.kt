package com.welredor.android.internal

/**
 * Marks the user active in the current session (a tracked event, a play or a pause).
 */
internal interface ActivityTrackerSyntax {
    fun trackActivity()
}
