/*
 * Lets a fragment supply the top app bar's content, or null for none.
 */
package ca.talveno.mobile.android.common.fragment

import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContent
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface TopAppBarContentProvider {
    fun getTopAppBarContent(): TopAppBarContent?
}
