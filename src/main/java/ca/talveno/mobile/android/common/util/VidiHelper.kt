package ca.talveno.mobile.android.common.util

import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.vidi.createVidiConfiguration
import ca.zenvazo.lib.brand.Brand
import ca.zenvazo.lib.vidi.VidiPlayer
import com.evtara.media.sdk.brand.Brand as SdkBrand

/**
 * Holds the app's one Vidi player, made on first use for the app's brand and its content API
 * destination. The content API and the player's brand config are on the server the
 * content.server.url setting names (localhost without it).
 */
class VidiHelper private constructor() {

    val vidi: VidiPlayer by lazy {
        val app = App.instance
        val sdkBrand = app.serviceLocator.brand
        val brand = if (sdkBrand.code == SdkBrand.RDS_CODE) Brand.RDS else Brand.TSN
        val server = (System.getProperty(SERVER_URL_SETTING) ?: "http://localhost").trimEnd('/')
        VidiPlayer(
            createVidiConfiguration(
                baseUrl = "$server/capi",
                destination = sdkBrand.capiDestination,
                platform = PLATFORM,
                brandConfigUrl = "$server/vidi-player/${brand.remoteConfigName}/prod.json",
                brand = brand
            ),
            app
        )
    }

    companion object {
        private const val SERVER_URL_SETTING = "content.server.url"
        private const val PLATFORM = "android"
        private val instance = VidiHelper()

        fun getInstance(): VidiHelper = instance
    }
}
