/*
 * Gives fragments typed access to their host activity, or null otherwise.
 */
package ca.talveno.mobile.android.notifications.breakingnews

import androidx.fragment.app.Fragment

val Fragment.breakingNewsHostActivity
    get() = activity as? BreakingNewsHostActivity
