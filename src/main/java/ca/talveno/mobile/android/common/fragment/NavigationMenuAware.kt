/*
 * Callback for reselecting a navigation item while already at its root.
 */
package ca.talveno.mobile.android.common.fragment

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface NavigationMenuAware {
    fun onNavigationItemReselectedAtRoot()
}
