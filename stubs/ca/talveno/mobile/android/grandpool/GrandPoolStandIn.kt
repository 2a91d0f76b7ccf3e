// Stand-in: the Grand Pool game module (its screens and its set-up are not in this tree and no registry
// serves them). It keeps the set-up it is given; a launch opens no game screen.
package ca.talveno.mobile.android.grandpool

import android.content.Context
import com.evtara.media.sdk.factories.ServiceLocator

val grandPool: GrandPool = object : GrandPool {
    private var serviceLocator: ServiceLocator? = null

    override fun configureGrandPool(context: Context, serviceLocator: ServiceLocator) {
        this.serviceLocator = serviceLocator
    }

    override fun launchGrandPool(context: Context, deepLink: String?, intentFlags: Int?) {
        // No game module: nothing to open.
    }
}
