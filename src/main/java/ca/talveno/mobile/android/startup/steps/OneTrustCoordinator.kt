/*
 * Delegates to OneTrust's showBanner for the activity, and the step ends when that call returns.
 */
package ca.talveno.mobile.android.startup.steps

import ca.talveno.mobile.android.main.activity.MainActivity
import com.evtara.media.onetrust.OneTrust

class OneTrustCoordinator : StartupCoordinator {

    override suspend fun start(activity: MainActivity) {
        OneTrust.instance.showBanner(activity)
    }
}
