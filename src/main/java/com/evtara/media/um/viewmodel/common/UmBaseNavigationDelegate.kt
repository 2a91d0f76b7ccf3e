/*
 * Callbacks through which a controller asks the view layer to navigate, show dialogs or show
 * messages.
 */
package com.evtara.media.um.viewmodel.common

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface UmBaseNavigationDelegate {
    fun navigateBack()
    fun navigateToWebUrl(url: String)
    fun showDialog(serializedData: String)
    fun showMessage(message: String)
}
