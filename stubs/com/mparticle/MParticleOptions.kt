// Stand-in for mParticle's start options (an analytics service; no registry serves it): the values given.
package com.mparticle

import android.content.Context

class MParticleOptions private constructor(builder: Builder) {
    val context: Context = builder.context
    val apiKey: String? = builder.apiKey
    val environment: MParticle.Environment = builder.environment

    class Builder internal constructor(internal val context: Context) {
        internal var apiKey: String? = null
        internal var environment = MParticle.Environment.AutoDetect

        fun credentials(key: String, secret: String) = apply { apiKey = key }

        fun dataplan(dataplanId: String?, dataplanVersion: Int?) = this

        fun environment(environment: MParticle.Environment) = apply { this.environment = environment }

        fun logLevel(level: MParticle.LogLevel) = this

        fun build() = MParticleOptions(this)
    }

    companion object {
        @JvmStatic
        fun builder(context: Context) = Builder(context)
    }
}
