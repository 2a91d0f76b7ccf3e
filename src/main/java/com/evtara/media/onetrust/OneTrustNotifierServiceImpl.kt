/*
 * Keeps in-memory lists of named handlers per SDK and per category, and calls them when a raw key
 * and value arrive. A key that matches no enum entry, or an entry with no handlers, is ignored.
 */
package com.evtara.media.onetrust

import org.koin.core.annotation.Single

@Single
internal class OneTrustNotifierServiceImpl: OneTrustNotifierService {
    private val sdkListeners: MutableMap<OneTrustSdk, MutableList<Pair<String, (Boolean) -> Unit>>> = mutableMapOf()
    private val categoryListeners: MutableMap<OneTrustCategory, MutableList<Pair<String, (Boolean) -> Unit>>> =
        mutableMapOf()

    /**
     * Registering an identifier again replaces its earlier handler instead of adding a second one,
     * because matching pairs are removed before the add.
     */
    override fun registerForSdk(identifier: String, sdk: OneTrustSdk, handler: (Boolean) -> Unit) {
        sdkListeners.getOrPut(sdk) { mutableListOf() }.apply {
            removeAll { it.first == identifier }
        }.add(identifier to handler)
    }

    override fun registerForCategory(identifier: String, category: OneTrustCategory, handler: (Boolean) -> Unit) {
        categoryListeners.getOrPut(category) { mutableListOf() }.apply {
            removeAll { it.first == identifier }
        }.add(identifier to handler)
    }

    /**
     * Only value 1 maps to true; 0, -1 or any other number reaches handlers as false.
     */
    override fun notifySdk(sdk: String, value: Int) {
        OneTrustSdk.entries.find { oneTrustSdk ->
            oneTrustSdk.key == sdk
        }?.let { oneTrustSdk ->
            sdkListeners[oneTrustSdk]?.forEach { (_, handler) ->
                handler(value == 1)
            }
        }
    }

    override fun notifyCategory(category: String, value: Int) {
        OneTrustCategory.entries.find { oneTrustCategory ->
            oneTrustCategory.key == category
        }?.let { oneTrustCategory ->
            categoryListeners[oneTrustCategory]?.forEach { (_, handler) ->
                handler(value == 1)
            }
        }
    }
}
