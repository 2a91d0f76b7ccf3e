/*
 * Returns Config.instance after setting its logLevel to 5 on each call.
 */
package com.welredor.android

import com.welredor.android.core.Config

internal object ConfigFactory : () -> Config {

    override fun invoke(): Config {
        return Config.instance.apply {
            this.logLevel = 5
        }
    }
}
