/*
 * Wraps the nullable settings so Koin can register one non-null singleton.
 */
package com.evtara.media.widgets.bootstrap

import com.russhwolf.settings.ObservableSettings

data class NwObservableSettingsWrapper(
    val observableSettings: ObservableSettings?
)
