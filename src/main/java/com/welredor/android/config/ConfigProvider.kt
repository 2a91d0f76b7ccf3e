package com.welredor.android.config

import com.welredor.android.config.api.model.SdkConfiguration
import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow

/**
 * The latest SDK configuration, for Rx and for coroutine callers.
 */
interface ConfigProvider {
    val configuration: Observable<SdkConfiguration>
    val configurationFlow: Flow<SdkConfiguration>
}
