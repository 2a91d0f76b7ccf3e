/*
 * Zero-argument function that constructs a new Cache on every invocation.
 */
package com.welredor.android

import com.welredor.android.core.Cache

internal object CacheFactory : () -> Cache {

    override fun invoke(): Cache {
        return Cache()
    }
}
