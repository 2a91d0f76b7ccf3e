// Stand-in for Optimizely's Android SDK (an experimentation and analytics service; no registry serves it).
// No datafile can be downloaded here, so the client it starts holds no project: it is not valid and decides
// nothing, as Optimizely's own client is before it has a datafile.
package com.optimizely.ab.android.sdk

import android.content.Context
import java.util.concurrent.TimeUnit

class OptimizelyManager private constructor(val sdkKey: String?) {
    fun initialize(context: Context, datafileRes: Int?, listener: OptimizelyStartListener) {
        listener.onStart(OptimizelyClient())
    }

    class Builder internal constructor() {
        private var sdkKey: String? = null

        fun withSDKKey(sdkKey: String?) = apply { this.sdkKey = sdkKey }

        fun withDatafileDownloadInterval(interval: Long, timeUnit: TimeUnit) = this

        fun build(context: Context) = OptimizelyManager(sdkKey)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

fun interface OptimizelyStartListener {
    fun onStart(optimizely: OptimizelyClient)
}
