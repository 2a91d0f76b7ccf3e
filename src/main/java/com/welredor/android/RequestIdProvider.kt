/*
 * Generates a new random UUID string for each request identifier.
 */
package com.welredor.android

import java.util.UUID

internal object RequestIdProvider : () -> String {

    override fun invoke(): String {
        return UUID.randomUUID().toString()
    }
}
