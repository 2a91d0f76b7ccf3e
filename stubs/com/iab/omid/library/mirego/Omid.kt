// Stand-in for the IAB Open Measurement SDK (ad viewability measurement, served by no registry here): the
// two calls the player's configurator makes. An ad measurement service is not rebuilt.
package com.iab.omid.library.mirego

import android.content.Context

object Omid {
    var isActive = false
        private set
    var lastActivity = 0L
        private set

    @JvmStatic
    fun activate(context: Context) {
        isActive = true
    }

    @JvmStatic
    fun updateLastActivity() {
        lastActivity = System.currentTimeMillis()
    }
}
