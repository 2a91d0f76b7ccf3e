package ca.talveno.mobile.android.common.utils

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

object AccessibilityUtils {
    /**
     * A child fragment's view is left out of accessibility while it is first laid out, so a screen
     * reader keeps its focus on the host's own views (its title) instead of jumping into the page.
     * The view takes part again from the next frame.
     */
    fun preventChildFragmentFromReceivingInitialFocus(fragmentManager: FragmentManager) {
        fragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                v.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                v.post { v.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO }
            }
        }, false)
    }
}
