/*
 * Publishes the phone's mobile radio generation as a TelephonyState, using one of three strategies
 * picked at construction by SDK level. On first subscription without READ_PHONE_STATE, subscribers
 * get UNKNOWN and no strategy starts. API 31 and up registers a TelephonyCallback on the main
 * executor, and API 30 a PhoneStateListener for display-info changes; both map each update through
 * toTelephonyState. Lower levels poll the service-state text every 15 seconds. When the last
 * subscriber leaves, the strategy's onNoSubscription runs and then cleanupValues.
 */
package com.evtara.media.sdk.connectivity

import android.Manifest.permission.READ_PHONE_STATE
import android.annotation.SuppressLint
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.telephony.PhoneStateListener
import android.telephony.TelephonyCallback
import android.telephony.TelephonyDisplayInfo
import android.telephony.TelephonyManager

import androidx.annotation.RequiresApi

import com.evtara.media.sdk.extensions.isPermissionGranted
import com.evtara.media.sdk.model.domain.TelephonyState
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.BehaviorSubjectImpl
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlin.text.Regex
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@Suppress("DEPRECATION")
class AndroidTelephonyPublisher(
    private val application: ContextWrapper,
    private val timerFactory: TimerFactory,
) : BehaviorSubjectImpl<TelephonyState>() {
    private val telephonyManager = application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

    /**
     * Chosen once per instance; the RequiresApi levels on the inner classes match these branches,
     * so each strategy is only built on a level that has its APIs.
     */
    private val implementation: Impl = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> Api31Impl()
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> Api30Impl()
        else -> Api26Impl()
    }

    /**
     * A set override type wins over the raw network type: an LTE_CA override gives MOBILE_4G and
     * an NR_NSA override gives MOBILE_5G whatever networkType reports. Any other override besides
     * NONE gives UNKNOWN without looking at networkType.
     */
    internal fun toTelephonyState(displayInfo: TelephonyDisplayInfo): TelephonyState {
        val overrideType = displayInfo.overrideNetworkType

        return if (overrideType != TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NONE) {
            when (overrideType) {
                TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_LTE_CA ->
                    TelephonyState.MOBILE_4G
                TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_LTE_ADVANCED_PRO,
                TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA,
                TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA_MMWAVE,
                TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED -> TelephonyState.MOBILE_5G
                else -> TelephonyState.UNKNOWN
            }
        } else {
            mapNetworkType(displayInfo.networkType)
        }
    }

    /**
     * Unlisted values, such as NETWORK_TYPE_UNKNOWN or NETWORK_TYPE_IWLAN, fall through to
     * UNKNOWN.
     */
    private fun mapNetworkType(networkType: Int): TelephonyState {
        return when (networkType) {
            TelephonyManager.NETWORK_TYPE_NR
            -> TelephonyState.MOBILE_5G
            TelephonyManager.NETWORK_TYPE_UMTS,
            TelephonyManager.NETWORK_TYPE_HSPAP,
            TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_HSUPA,
            TelephonyManager.NETWORK_TYPE_HSDPA,
            TelephonyManager.NETWORK_TYPE_TD_SCDMA,
            TelephonyManager.NETWORK_TYPE_EVDO_0,
            TelephonyManager.NETWORK_TYPE_EVDO_A,
            TelephonyManager.NETWORK_TYPE_EVDO_B,
            TelephonyManager.NETWORK_TYPE_EHRPD
            -> TelephonyState.MOBILE_3G

            TelephonyManager.NETWORK_TYPE_GPRS,
            TelephonyManager.NETWORK_TYPE_CDMA,
            TelephonyManager.NETWORK_TYPE_EDGE,
            TelephonyManager.NETWORK_TYPE_1xRTT,
            TelephonyManager.NETWORK_TYPE_IDEN,
            TelephonyManager.NETWORK_TYPE_GSM
            -> TelephonyState.MOBILE_2G

            TelephonyManager.NETWORK_TYPE_LTE
            -> TelephonyState.MOBILE_4G

            else -> TelephonyState.UNKNOWN
        }
    }

    override fun onFirstSubscription() {
        super.onFirstSubscription()
        // Without the permission no listener, callback or timer is started.
        if (application.isPermissionGranted(READ_PHONE_STATE)) {
            implementation.onFirstSubscription()
        } else {
            value = TelephonyState.UNKNOWN
        }
    }

    override fun onNoSubscription() {
        super.onNoSubscription()
        implementation.onNoSubscription()
        cleanupValues()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    @Instrumented
    inner class Api26Impl : Impl {
        private val cancellableManager = CancellableManagerProvider()

        /**
         * True if any listed marker appears in the ServiceState text; EnDc=true counts only
         * together with 5G Allocated=true.
         */
        private fun is5gConnected(serviceState: String): Boolean {
            // Looks for NR markers in the service state dump
            return serviceState.contains("nrState=CONNECTED") || serviceState.contains("nrState=NOT_RESTRICTED") || serviceState.contains("nsaState=5") || (serviceState.contains("EnDc=true") && serviceState.contains("5G Allocated=true"))
        }

        /**
         * Needs an LTE cell identity plus either the aggregation flag (a space is allowed on each
         * side of "=") or an LTE-CA marker. For example, "IsUsingCarrierAggregation = true" with
         * CellIdentityLte gives true, while the same flag without an LTE cell gives false.
         */
        private fun isLteCarrierAggregation(serviceState: String): Boolean {
            // LTE carrier aggregation on an LTE cell, read from the service state dump
            val isUsingCarrierAggregation = serviceState.contains(Regex("IsUsingCarrierAggregation ?= ?true"))
            val isAdvLteMode1 = serviceState.contains("accessNetworkTechnology=LTE-CA") || serviceState.contains("AdvanceMode1")
            val isLteCellular = serviceState.contains("cellIdentity=CellIdentityLte")
            return (isUsingCarrierAggregation || isAdvLteMode1) && isLteCellular
        }

        /**
         * Assigns only on a change, so repeated polls that return the same state leave value
         * untouched.
         */
        private fun refreshState() {
            retrieveValue().also { newState ->
                if (newState != value) {
                    value = newState
                }
            }
        }

        /**
         * Reads once right away so subscribers get a value before the first tick, then polls every
         * 15 seconds. cancelPreviousAndCreate cancels anything left from an earlier subscription
         * before it tracks the new timer.
         */
        override fun onFirstSubscription() {
            refreshState()
            val timer = timerFactory.repeatable(15.toDuration(DurationUnit.SECONDS)) {
                refreshState()
            }
            cancellableManager.cancelPreviousAndCreate().add { timer.cancel() }
        }

        /**
         * Cancelling the manager runs the stored timer.cancel(), which stops the polling.
         */
        override fun onNoSubscription() {
            cancellableManager.cancelPreviousAndCreate()
        }

        /**
         * Checks the 5G markers first, then LTE carrier aggregation, and only then the raw
         * networkType. A null serviceState gives UNKNOWN.
         */
        @SuppressLint("MissingPermission")
        fun retrieveValue(): TelephonyState {
            telephonyManager.serviceState?.toString()?.let { serviceStateInfo ->
                val hasLteCarrierAggregation = isLteCarrierAggregation(serviceStateInfo)
                val is5gConnected = is5gConnected(serviceStateInfo)
                return if (is5gConnected) {
                    TelephonyState.MOBILE_5G
                } else if (hasLteCarrierAggregation) {
                    TelephonyState.MOBILE_4G
                } else {
                    mapNetworkType(telephonyManager.networkType)
                }
            }

            return TelephonyState.UNKNOWN
        }
    }

    @RequiresApi(Build.VERSION_CODES.R)
    @Instrumented
    inner class Api30Impl : Impl {
        @SuppressLint("MissingPermission")
        override fun onFirstSubscription() {
            // Stays UNKNOWN until the system delivers the first display-info change.
            value = TelephonyState.UNKNOWN
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_DISPLAY_INFO_CHANGED)
        }

        override fun onNoSubscription() {
            // LISTEN_NONE stops every event for this listener.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
        }

        /**
         * Each display-info change is mapped through toTelephonyState and assigned with no change
         * check, unlike the polling strategy.
         */
        private val phoneStateListener = object : PhoneStateListener() {
            override fun onDisplayInfoChanged(telephonyDisplayInfo: TelephonyDisplayInfo) {
                super.onDisplayInfoChanged(telephonyDisplayInfo)
                value = toTelephonyState(telephonyDisplayInfo)
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.S)
    @Instrumented
    inner class Api31Impl : Impl {
        override fun onFirstSubscription() {
            value = TelephonyState.UNKNOWN
            // Callbacks are delivered on the application's main executor.
            telephonyManager.registerTelephonyCallback(application.mainExecutor, telephonyCallback)
        }

        override fun onNoSubscription() {
            telephonyManager.unregisterTelephonyCallback(telephonyCallback)
        }

        private val telephonyCallback = object : TelephonyCallback(),
            TelephonyCallback.DisplayInfoListener {
            override fun onDisplayInfoChanged(displayInfo: TelephonyDisplayInfo) {
                value = toTelephonyState(displayInfo)
            }
        }
    }

    /**
     * The outer publisher calls onFirstSubscription only when READ_PHONE_STATE is granted, but
     * calls onNoSubscription on every last unsubscription.
     */
    interface Impl {
        fun onFirstSubscription()
        fun onNoSubscription()
    }
}
