/*
 * Supplies the wall-clock time in milliseconds since the Unix epoch.
 */
package com.welredor.android

internal object CurrentTimeMillisFunction : () -> Long {

    override fun invoke(): Long {
        return System.currentTimeMillis()
    }
}
