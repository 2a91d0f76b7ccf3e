package com.welredor.android.engine

import com.welredor.android.common.NamedRepositoryAdapter
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

interface DeviceIdProvider {
    fun deviceId(): String
}

/**
 * The id is generated once and then read back from storage.
 */
@Singleton
internal class DeviceIdProviderImpl @Inject constructor(
    @Named("deviceIdRepository") private val repository: NamedRepositoryAdapter<String>,
    @Named("uuid") private val deviceIdGenerator: () -> String,
) : DeviceIdProvider {
    @Synchronized
    override fun deviceId(): String =
        repository.get() ?: deviceIdGenerator().also { repository.store(it) }
}
