/*
 * Builds picker content for a dropdown type within the given coroutine scope; the result may be
 * null.
 */
package com.evtara.media.sdk.viewmodel.settings.section.factory

import com.evtara.media.sdk.usecase.settings.SettingsSectionViewData
import kotlinx.coroutines.CoroutineScope

interface SettingsSectionPickerFactory {
    fun createPickerData(
        dropdownType: SettingsSectionViewData.DropdownType,
        coroutineScope: CoroutineScope
    ): PickerContentData?
}
