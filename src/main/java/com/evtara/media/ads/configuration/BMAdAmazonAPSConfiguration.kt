/*
 * Holds the APS app id and a slot map, and starts the APS SDK only once consent allows it.
 * initialize stores the context, subscribes to the consent flows and initializes right away if
 * consent is already granted. Otherwise a later flow emission triggers initializeAps. The guards
 * in initializeAps keep setup from repeating across both paths.
 */
package com.evtara.media.ads.configuration

import android.content.Context
import com.amazon.device.ads.AdRegistration
import com.evtara.media.ads.BMAdConfigurator
import com.evtara.media.ads.BMAdLogger
import com.evtara.media.ads.BMAdTargetingParameters
import com.evtara.media.ads.internal.BMAdScope
import com.evtara.media.ads.internal.collectInto
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter

public class BMAdAmazonAPSConfiguration public constructor(
    private val appId: String,
) : BMAdBaseServiceConfiguration() {
    /**
     * Set before the SDK calls, so a later consent emission does not run setup again.
     */
    private var apsInitialized: Boolean = false
    /**
     * Stays null until initialize runs, and initializeAps does nothing while it is null.
     */
    private var appContext: Context? = null
    private val slots: MutableMap<String, String> = mutableMapOf()
    private val scope: BMAdScope = BMAdScope()

    public fun addSlots(slots: Map<String, String>) {
        // Duplicate keys overwrite the earlier values.
        this.slots.putAll(slots)
    }

    public fun getSlots(): Map<String, String> {
        // Returns the live map, so later addSlots calls show through to callers.
        return slots
    }

    private fun initializeAps() {
        appContext?.takeIf {
            enabled && !apsInitialized && !AdRegistration.isInitialized()
        }?.let { context ->
            BMAdLogger.d(logTag, "Initializing APS SDK")
            apsInitialized = true
            AdRegistration.getInstance(appId, context)
            AdRegistration.enableLogging(false)
            AdRegistration.enableTesting(BMAdConfigurator.testAdInventory)
            AdRegistration.useGeoLocation(true)
        }
    }

    /**
     * combine emits only after consentGathered has emitted true once, then again on each
     * apsConsent change.
     */
    private fun monitorApsConsent(targetingParameters: BMAdTargetingParameters) {
        // Once consent has been gathered, follow the APS consent value and initialize when it is granted
        targetingParameters.consentGathered
            .filter { it }
            .combine(targetingParameters.apsConsent) { _, apsConsent -> apsConsent }
            .collectInto(scope) {
                if (it) initializeAps()
            }
    }

    internal fun initialize(applicationContext: Context, targetingParameters: BMAdTargetingParameters) {
        // A disabled configuration leaves appContext null, so APS is never initialized.
        if (!enabled) return

        appContext = applicationContext

        BMAdLogger.d(logTag, "APS ads enabled")

        monitorApsConsent(targetingParameters)
        if (targetingParameters.consentGathered.value && targetingParameters.apsConsent.value) {
            initializeAps()
        } else {
            BMAdLogger.d(logTag, "APS SDK initialization deferred - waiting for consent")
        }
    }

    private companion object {
        private val logTag: String = BMAdAmazonAPSConfiguration::class.java.simpleName
    }
}
