/*
 * Contract to configure GrandPool with a service locator, then launch it, optionally with a deep
 * link and intent flags.
 */
package ca.talveno.mobile.android.grandpool

import android.content.Context
import com.evtara.media.sdk.factories.ServiceLocator

interface GrandPool {
    fun configureGrandPool(context: Context, serviceLocator: ServiceLocator)

    fun launchGrandPool(context: Context, deepLink : String? = null, intentFlags : Int? = null)
}
