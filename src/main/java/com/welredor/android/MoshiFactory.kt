/*
 * Builds a new Moshi instance with four project adapters registered.
 */
package com.welredor.android

import com.welredor.android.common.moshi.CustomJsonAdapter
import com.welredor.android.common.moshi.DateAdapter
import com.welredor.android.common.moshi.DefaultJsonAdapter
import com.welredor.android.common.moshi.ExtendedJsonAdapter
import com.squareup.moshi.Moshi

internal object MoshiFactory : () -> Moshi {

    override fun invoke(): Moshi {
        // Moshi consults added adapters in registration order, so DefaultJsonAdapter is tried
        // first and DateAdapter last, before Moshi's built-in adapters.
        return Moshi.Builder()
            .add(DefaultJsonAdapter.instance)
            .add(ExtendedJsonAdapter.instance)
            .add(CustomJsonAdapter.instance)
            .add(DateAdapter.instance)
            .build()
    }
}
