/*
 * Lets a view show a breaking news message, report whether it did, and hide it.
 */
package ca.talveno.mobile.android.notifications.breakingnews

import ca.talveno.mobile.android.notifications.InAppMessage

interface BreakingNewsCapable {
    fun showBreakingNewsInAppMessage(inAppMessage: InAppMessage): Boolean
    fun onBreakingNewsDismissed()
}
