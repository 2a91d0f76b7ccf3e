/*
 * Fetches a brand's config from the network and falls back to the locally stored copy when that
 * fails. getConfigForBrand records the brand name and starts the network request with a
 * NetworkCallback. On success the config is cached offline before the caller sees it. On error,
 * OfflineCallback relays the offline result or error unchanged to the caller's Callback.
 */
package ca.zenvazo.lib.brand.logic

import ca.zenvazo.lib.brand.Brand
import ca.zenvazo.lib.brand.bean.BrandConfigData
import ca.zenvazo.lib.brand.network.BrandConfigNetwork
import ca.zenvazo.lib.brand.offline.BrandConfigOffline

class BrandConfigController(
    private val networkHandler: BrandConfigNetwork,
    private val offlineHandler: BrandConfigOffline
) {
    var brandName: String = Brand.CTV_HUB.brandName

    fun getConfigForBrand(brandName: String, callback: Callback) {
        this.brandName = brandName
        networkHandler.getConfigForBrand(
            NetworkCallback(callback)
        )
    }

    inner class NetworkCallback(
        private val parentCallback: Callback
    ) : Callback {
        override fun onResult(brandConfig: BrandConfigData) {
            offlineHandler.setConfigForBrand(brandConfig)
            parentCallback.onResult(brandConfig)
        }

        // Network failed, fall back to the cached or bundled config
        override fun onError() {
            // Reads the controller's brandName when the error arrives, so it uses the name from
            // the most recent getConfigForBrand call.
            offlineHandler.getConfigForBrand(brandName,
                OfflineCallback(
                    parentCallback = parentCallback
                )
            )
        }
    }

    inner class OfflineCallback(
        private val parentCallback: Callback
    ) : Callback {
        override fun onError() {
            parentCallback.onError()
        }

        override fun onResult(brandConfig: BrandConfigData) {
            parentCallback.onResult(brandConfig)
        }
    }

    interface Callback {
        fun onError()
        fun onResult(brandConfig: BrandConfigData)
    }
}
