package com.welredor.android.config

import com.welredor.android.config.api.model.SdkConfiguration
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Holds the latest configuration that FetchingConfigProvider published; readers wait for the
 * first one.
 */
@Singleton
internal class ConfigProviderImpl @Inject constructor() : ConfigProvider {
    internal val configurationSubject: BehaviorSubject<SdkConfiguration> = BehaviorSubject.create()

    internal val configurationStateFlow: MutableSharedFlow<SdkConfiguration> =
        MutableSharedFlow(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    override val configuration: Observable<SdkConfiguration> = configurationSubject.hide()

    override val configurationFlow: Flow<SdkConfiguration> = configurationStateFlow
}
