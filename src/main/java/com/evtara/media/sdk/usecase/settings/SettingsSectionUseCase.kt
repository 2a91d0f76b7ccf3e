/*
 * Contract for observing one named settings section as view data.
 */
package com.evtara.media.sdk.usecase.settings

import kotlinx.coroutines.flow.Flow

interface SettingsSectionUseCase {
    fun getSection(sectionName: String): Flow<SettingsSectionViewData>
}
