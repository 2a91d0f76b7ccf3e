package com.evtara.media.sdk.usecase.settings

import kotlinx.coroutines.flow.Flow

/**
 * Use case for retrieving Settings screen data.
 *
 * The [SettingsUseCaseImpl] projects the settings-relevant fields of the
 * configuration into simple model objects.
 */
interface SettingsUseCase {

    /**
     * Settings screen view data, re-emitted whenever the configuration changes.
     */
    fun getSections(): Flow<SettingsViewData>
}
