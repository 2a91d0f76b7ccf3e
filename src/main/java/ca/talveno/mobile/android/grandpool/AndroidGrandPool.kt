package ca.talveno.mobile.android.grandpool

import android.content.Context
import com.evtara.media.sdk.factories.ServiceLocator
import com.zenvazo.grandpool.di.loadGrandPool

/**
 * The app's GrandPool: set up once from the app's service locator (GrandPool's definitions loaded
 * into the app's Koin), then launched as [GrandPoolActivity].
 */
class AndroidGrandPool : GrandPool {
    private var configured = false

    override fun configureGrandPool(context: Context, serviceLocator: ServiceLocator) {
        if (configured) return
        loadGrandPool(AndroidGPBootstrap(context, serviceLocator))
        configured = true
    }

    override fun launchGrandPool(context: Context, deepLink: String?, intentFlags: Int?) {
        context.startActivity(GrandPoolActivity.intent(context, deepLink, intentFlags))
    }
}

/**
 * The one GrandPool of the app, the More page's launch among its callers.
 */
val grandPool: GrandPool = AndroidGrandPool()
