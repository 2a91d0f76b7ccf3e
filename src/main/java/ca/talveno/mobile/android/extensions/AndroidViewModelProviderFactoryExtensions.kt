/*
 * Prepares a ViewModel with the context's night mode: instances implementing MutableThemeProvider
 * get their dark flag set, and all others are returned unchanged.
 */
package ca.talveno.mobile.android.extensions

import android.content.Context
import androidx.lifecycle.ViewModel
import com.evtara.media.sdk.bootstrap.MutableThemeProvider
import com.newrelic.agent.android.instrumentation.Instrumented
import ca.talveno.mobile.android.common.utils.isInNightMode

private fun ViewModel.applyNightMode(context: Context): ViewModel {
    return apply {
        if (this is MutableThemeProvider) {
            isDark().value = context.isInNightMode()
        }
    }
}

@Instrumented
fun <T : ViewModel> T.configureViewModel(context: Context): T {
    // applyNightMode returns the same instance typed as ViewModel, so casting back to T holds.
    @Suppress("UNCHECKED_CAST")
    return applyNightMode(context) as T
}
