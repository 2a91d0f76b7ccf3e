package ca.talveno.mobile.android.common

import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Implemented by components that expose an [ActivityResultLauncher] for the
 * authentication flow.
 */
@Instrumented
interface AuthenticationFlowAware {
    /**
     * Implementers must register this launcher before reaching STARTED, as the activity result API
     * requires.
     */
    val authenticationFlowResultLauncher: ActivityResultLauncher<Intent>
}
