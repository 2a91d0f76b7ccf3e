/*
 * Single callback that tells a listener a bottom sheet has been hidden.
 */
package ca.talveno.mobile.android.common.utils

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface BottomSheetListener {
    fun onBottomSheetHidden()
}
