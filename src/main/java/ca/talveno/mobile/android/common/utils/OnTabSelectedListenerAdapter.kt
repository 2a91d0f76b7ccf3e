/*
 * Gives TabLayout.OnTabSelectedListener empty bodies so subclasses override only the callbacks
 * they need.
 */
package ca.talveno.mobile.android.common.utils

import com.google.android.material.tabs.TabLayout

internal abstract class OnTabSelectedListenerAdapter : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }
}
