package ca.talveno.mobile.android.common.utility

import android.content.Context
import android.net.ConnectivityManager

/**
 * Network checks made before starting work that needs the network.
 */
object NetworkUtils {
    /**
     * True when the device has a connected network.
     */
    @JvmStatic
    fun isNetworkConnectivityAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        @Suppress("DEPRECATION")
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }
}
