/*
 * Callback the favourites screen uses to ask its host to dismiss the keyboard.
 */
package com.evtara.media.sdk.viewmodel.favourites

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface ManageFavouritesListener {
    fun closeKeyboard()
}
