package com.evtara.media.um.dtc.emailverification

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * This interface lists all the callbacks a router must support to be given to an {@link UmEmailVerificationViewModel}.
 */
@Instrumented
public interface UmEmailVerificationViewModelListener {
    /**
     * Called when the view wants to navigate to [url].
     */
    public fun navigateToWebUrl(url: String)

    /**
     * Called when the email verification flow should continue.
     */
    public fun proceed()
}
