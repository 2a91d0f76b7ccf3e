package com.evtara.media.smartid

import com.russhwolf.settings.ExperimentalSettingsApi
import com.russhwolf.settings.ObservableSettings
import com.russhwolf.settings.coroutines.getStringOrNullFlow
import kotlinx.coroutines.flow.Flow

/**
 * The last resolved Smart ID, the last error and the public IP it was resolved for, kept in
 * [settings] under the host's keys, so they outlive the process; each also as a flow of its
 * changes. Setting null removes the entry.
 */
@OptIn(ExperimentalSettingsApi::class)
class SmartIdCache(
    private val settings: ObservableSettings,
    private val smartIdKey: String,
    private val previousErrorKey: String,
    private val publicIPKey: String,
) {
    val smartIdFlow: Flow<String?> = settings.getStringOrNullFlow(smartIdKey)
    val previousErrorFlow: Flow<String?> = settings.getStringOrNullFlow(previousErrorKey)
    val publicIPFlow: Flow<String?> = settings.getStringOrNullFlow(publicIPKey)

    var smartId: String?
        get() = settings.getStringOrNull(smartIdKey)
        set(value) = store(smartIdKey, value)

    var previousError: String?
        get() = settings.getStringOrNull(previousErrorKey)
        set(value) = store(previousErrorKey, value)

    var publicIP: String?
        get() = settings.getStringOrNull(publicIPKey)
        set(value) = store(publicIPKey, value)

    private fun store(key: String, value: String?) {
        if (value == null) settings.remove(key) else settings.putString(key, value)
    }
}
