package ca.zenvazo.lib.vidi.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager

/**
 * Tells the kind of network the device is on, and its listener each time the default network
 * changes (null: no connection).
 */
class ConnectionMonitor(context: Context) {

    enum class ConnectionType { WIFI, MOBILE, ETHERNET, OTHER }

    /**
     * The generation of a mobile connection, as the analytics report it; NA when unknown.
     */
    enum class MobileConnectionType(val tag: String) { G2("2G"), G3("3G"), G4("4G"), G5("5G"), NA("NA") }

    interface Listener {
        fun onNetworkChange(type: ConnectionType?)
    }

    private val appContext = context.applicationContext ?: context
    private val connectivityManager =
        appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private var listener: Listener? = null
    private var mobileConnectionType: MobileConnectionType? = null

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            notifyChange()
        }

        override fun onLost(network: Network) {
            notifyChange()
        }
    }

    val connectionType: ConnectionType?
        get() {
            val capabilities = connectivityManager.activeNetwork
                ?.let { connectivityManager.getNetworkCapabilities(it) } ?: return null
            return when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ConnectionType.WIFI
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> ConnectionType.MOBILE
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> ConnectionType.ETHERNET
                else -> ConnectionType.OTHER
            }
        }

    /**
     * Listens to the default network while a listener is set; null stops listening.
     */
    fun setListener(listener: Listener?) {
        val wasListening = this.listener != null
        this.listener = listener
        if (listener != null && !wasListening) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        } else if (listener == null && wasListening) {
            connectivityManager.unregisterNetworkCallback(networkCallback)
        }
    }

    fun getMobileConnectionType(): MobileConnectionType? = mobileConnectionType

    /**
     * Reads the mobile network's generation again (NA without the phone state permission).
     */
    fun updateMobileConnectionType() {
        val telephony = appContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        mobileConnectionType = try {
            when (telephony?.dataNetworkType) {
                TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE,
                TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT -> MobileConnectionType.G2
                TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_HSDPA,
                TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA,
                TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_EVDO_0 -> MobileConnectionType.G3
                TelephonyManager.NETWORK_TYPE_LTE -> MobileConnectionType.G4
                TelephonyManager.NETWORK_TYPE_NR -> MobileConnectionType.G5
                else -> MobileConnectionType.NA
            }
        } catch (e: SecurityException) {
            MobileConnectionType.NA
        }
    }

    fun release() {
        setListener(null)
    }

    private fun notifyChange() {
        val type = connectionType
        ApplicationUtil.runOnUiThread { listener?.onNetworkChange(type) }
    }
}
