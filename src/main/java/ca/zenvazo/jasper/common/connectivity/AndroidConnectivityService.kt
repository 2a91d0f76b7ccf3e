package ca.zenvazo.jasper.common.connectivity

import android.content.Context
import android.telephony.TelephonyManager

import ca.zenvazo.jasper.connectivity.JasperCellularConnectivityType
import ca.zenvazo.jasper.connectivity.JasperConnectivityService

/**
 * The cellular generation of the current data network, read at each call; CELLULAR_NA when it is
 * unknown or the phone state may not be read.
 */
class AndroidConnectivityService(context: Context) : JasperConnectivityService {
    private val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager

    override val cellularConnectionType: JasperCellularConnectivityType
        get() = when (runCatching { telephonyManager?.dataNetworkType }.getOrNull()) {
            TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA,
            TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_GSM -> JasperCellularConnectivityType.CELLULAR_2G
            TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A,
            TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP,
            TelephonyManager.NETWORK_TYPE_TD_SCDMA -> JasperCellularConnectivityType.CELLULAR_3G
            TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_IWLAN -> JasperCellularConnectivityType.CELLULAR_4G
            TelephonyManager.NETWORK_TYPE_NR -> JasperCellularConnectivityType.CELLULAR_5G
            else -> JasperCellularConnectivityType.CELLULAR_NA
        }
}
