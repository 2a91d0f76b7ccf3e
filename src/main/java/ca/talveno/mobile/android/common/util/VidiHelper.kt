package ca.talveno.mobile.android.common.util

import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.vidi.createVidiConfiguration
import ca.zenvazo.lib.brand.Brand
import ca.zenvazo.lib.vidi.VidiPlayer
import com.evtara.media.sdk.brand.Brand as SdkBrand

/**
 * Holds the app's one Vidi player, made for the running app (at its start) for the app's brand and
 * its content API destination. The content API and the player's brand config are on the server the
 * content.server.url setting names (localhost without it).
 */
class VidiHelper private constructor() {

    private var player: VidiPlayer? = null

    val vidi: VidiPlayer
        get() = player?.takeIf { it.context === App.instance } ?: createPlayer(App.instance).also { player = it }

    private fun createPlayer(app: App): VidiPlayer {
        val sdkBrand = app.serviceLocator.brand
        val brand = if (sdkBrand.code == SdkBrand.RDS_CODE) Brand.RDS else Brand.TSN
        val server = (System.getProperty(SERVER_URL_SETTING) ?: "http://localhost").trimEnd('/')
        return VidiPlayer(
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
