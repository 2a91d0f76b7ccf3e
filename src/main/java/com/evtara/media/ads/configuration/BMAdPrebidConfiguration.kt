/*
 * Initializes the Prebid SDK once consent allows it, then keeps Prebid's global targeting in step
 * with the targeting parameter flows. initialize stores the context, starts watching the consent
 * flows and also checks their current values, so consent that is already granted starts
 * initialization at once. initializePrebid is guarded by enabled, a one-shot flag and the SDK's
 * own initialized state. On the pass that gets through, it starts the targeting collectors in the
 * shared scope. Slot ids are kept in a map that getSlots swaps for the test slots when test
 * inventory is on.
 */
package com.evtara.media.ads.configuration

import android.content.Context
import android.location.Location
import com.evtara.media.ads.BMAdConfigurator
import com.evtara.media.ads.BMAdLogger
import com.evtara.media.ads.BMAdTargetingParameters
import com.evtara.media.ads.internal.BMAdScope
import com.evtara.media.ads.internal.collectInto
import com.google.android.gms.ads.MobileAds
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import org.prebid.mobile.PrebidMobile
import org.prebid.mobile.TargetingParams
import org.prebid.mobile.api.data.InitializationStatus

class BMAdPrebidConfiguration(
    private val accountId: String,
    private val prebidServerURL: String
) : BMAdBaseServiceConfiguration() {

    companion object {
        private val TAG = BMAdPrebidConfiguration::class.java.simpleName
    }

    /**
     * Set before initializeSdk so that repeated consent emissions, or the immediate check in
     * initialize, cannot start a second initialization. This class never resets it.
     */
    private var initRequested = false
    /**
     * Stays null until initialize runs; until then initializePrebid returns without doing
     * anything.
     */
    private var appContext: Context? = null

    /**
     * Runs every flow collection started by this class: the consent monitor and the targeting
     * collectors.
     */
    private val scope = BMAdScope()

    /**
     * Filled by addSlots; a key that is added again takes the newer value.
     */
    private val slots = mutableMapOf<String, String>()

    private fun initializePrebid(targetingParameters: BMAdTargetingParameters) {
        val context = appContext ?: return

        if (!enabled) {
            return
        }

        if (initRequested) {
            return
        }

        // If the SDK already reports itself initialized, this returns before collectTargeting, so
        // the targeting collectors are not started on this path.
        if (PrebidMobile.isSdkInitialized()) {
            return
        }

        BMAdLogger.d(TAG, "Initializing Prebid SDK")
        initRequested = true

        // Hands the Google Mobile Ads SDK version to Prebid for its compatibility check.
        PrebidMobile.checkGoogleMobileAdsCompatibility(MobileAds.getVersion().toString())

        PrebidMobile.setPrebidServerAccountId(
            if (BMAdConfigurator.testAdInventory) {
                "1001"
            } else {
                accountId
            }
        )

        // The status callback only logs the outcome; nothing here retries after a warning or an
        // error.
        PrebidMobile.initializeSdk(
            context,
            prebidServerURL,
        ) { status ->
            when (status) {
                InitializationStatus.SUCCEEDED ->
                    BMAdLogger.d(TAG, "SDK initialized successfully!")

                InitializationStatus.SERVER_STATUS_WARNING ->
                    BMAdLogger.e(
                        TAG,
                        "Prebid Server status checking failed: $status\n${status.description}"
                    )

                else ->
                    BMAdLogger.e(
                        TAG,
                        "SDK initialization error: $status\n${status.description}"
                    )
            }
        }

        // Start collecting flows once
        collectTargeting(targetingParameters)
    }

    private fun monitorPrebidConsent(targetingParameters: BMAdTargetingParameters) {
        val consentGathered = targetingParameters.consentGathered
        val prebidConsent = targetingParameters.prebidConsent

        // Only proceeds once consent has been gathered; emits the Prebid consent value
        val combinedFlow = consentGathered.filter { it }.combine(
            prebidConsent
        ) { consentGathered, prebidConsent ->
            PrebidConsentCombiner.combineConsent(consentGathered, prebidConsent)
        }

        // Each true value calls initializePrebid; the guards there turn every call after the first
        // into a no-op.
        combinedFlow.collectInto(scope) { consent ->
            if (consent) {
                initializePrebid(targetingParameters)
            }
        }
    }

    private fun collectTargeting(targetingParameters: BMAdTargetingParameters) {
        // Each emission overwrites the matching Prebid global, so the latest value of each flow
        // wins.
        targetingParameters.storeUrl.collectInto(scope, StoreUrlCollector)

        targetingParameters.lastKnownLocation.collectInto(scope, LocationCollector)

        // Pairs the latest smartId with the latest consent flag, producing null whenever consent
        // is false, which SmartIdCollector turns into removing the key.
        val combinedSmartId = targetingParameters.smartId.combine(
            targetingParameters.smartIdConsent,
            SmartIdCombiner::combineSmartId
        )

        combinedSmartId.collectInto(scope, SmartIdCollector)

        targetingParameters.cohorts.collectInto(scope, CohortsCollector)
    }

    private object StoreUrlCollector : FlowCollector<String?> {
        override suspend fun emit(value: String?) {
            TargetingParams.setStoreUrl(value)
        }
    }

    private object LocationCollector : FlowCollector<Location?> {
        override suspend fun emit(value: Location?) {
            // A null location sets both latitude and longitude to null.
            TargetingParams.setUserLatLng(
                value?.latitude?.toFloat(),
                value?.longitude?.toFloat()
            )
        }
    }

    private object SmartIdCombiner {
        suspend fun combineSmartId(smartId: String?, consented: Boolean): String? =
            if (consented) {
                smartId
            } else {
                null
            }
    }

    private object SmartIdCollector : FlowCollector<String?> {
        override suspend fun emit(value: String?) {
            if (value != null) {
                // Re-adding under the same key replaces the previous value; null removes the key.
                TargetingParams.addExtData("smartId", value)
            } else {
                TargetingParams.removeExtData("smartId")
            }
        }
    }

    private object CohortsCollector : FlowCollector<String?> {
        override suspend fun emit(value: String?) {
            if (value != null) {
                TargetingParams.addExtData("welredor", value)
            } else {
                TargetingParams.removeExtData("welredor")
            }
        }
    }

    private object PrebidConsentCombiner {
        suspend fun combineConsent(consentGathered: Boolean, prebidConsent: Boolean): Boolean =
            prebidConsent
    }

    fun addSlots(slots: Map<String, String>) {
        this.slots.putAll(slots)
    }

    /**
     * Returns the internal mutable map itself, not a copy, so later addSlots calls show up in the
     * returned map.
     */
    fun getSlots(): Map<String, String> {
        return if (BMAdConfigurator.testAdInventory) {
            testSlots
        } else {
            slots
        }
    }

    internal fun initialize(
        applicationContext: Context,
        targetingParameters: BMAdTargetingParameters
    ) {
        // When disabled, no context is stored and no flow is collected.
        if (!enabled) {
            return
        }

        appContext = applicationContext
        BMAdLogger.d(TAG, "Prebid ads enabled")

        // Monitor consent flow to initialize Prebid when ready
        monitorPrebidConsent(targetingParameters)

        // Check initial consent state - if already granted, initialize immediately
        val currentConsentGathered = targetingParameters.consentGathered.value
        val currentPrebidConsent = targetingParameters.prebidConsent.value

        // Both current values being true starts initialization now, even if the consent flows have
        // not emitted yet. If the monitor also fires, initRequested makes that second call a
        // no-op.
        if (currentConsentGathered && currentPrebidConsent) {
            initializePrebid(targetingParameters)
        } else {
            BMAdLogger.d(
                TAG,
                "Prebid SDK initialization deferred - waiting for consent"
            )
        }
    }
}
