/*
 * Marks an activity that may hold a breaking news message. Fragments reach it through the
 * extension, which yields null when the fragment is detached or its activity doesn't implement the
 * interface.
 */
package ca.talveno.mobile.android.notifications.breakingnews

import androidx.fragment.app.Fragment

import ca.talveno.mobile.android.notifications.InAppMessage

interface BreakingNewsHostActivity {
    val breakingNewsInAppMessage: InAppMessage?
    val isNotShowingBreakingNewsAlert: Boolean
        get() = breakingNewsInAppMessage == null
}

val Fragment.breakingNewsHostActivity: BreakingNewsHostActivity?
    get() {
        return activity as? BreakingNewsHostActivity
    }
