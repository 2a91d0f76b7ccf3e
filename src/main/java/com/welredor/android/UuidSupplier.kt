/*
 * Returns a newly generated random UUID in its string form.
 */
package com.welredor.android

import java.util.UUID

internal object UuidSupplier : () -> String {

    override fun invoke(): String {
        return UUID.randomUUID().toString()
    }
}
