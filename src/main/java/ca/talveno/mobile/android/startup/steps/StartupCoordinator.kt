/*
 * A suspending startup step whose activity-result and resume hooks do nothing unless overridden.
 */
package ca.talveno.mobile.android.startup.steps

import ca.talveno.mobile.android.main.activity.MainActivity

interface StartupCoordinator {

    fun onActivityResult(requestCode: Int) {}

    fun onResume() {}

    suspend fun start(activity: MainActivity)
}
