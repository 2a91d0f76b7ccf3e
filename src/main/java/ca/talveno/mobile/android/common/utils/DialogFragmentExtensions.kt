/*
 * Shows the dialog only while the fragment manager is not destroyed, and otherwise does nothing.
 */
package ca.talveno.mobile.android.common.utils

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

fun DialogFragment.showSafely(
    fragmentManager: FragmentManager,
    tag: String?
) {
    if (!fragmentManager.isDestroyed) {
        show(fragmentManager, tag)
    }
}
