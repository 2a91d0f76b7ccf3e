/*
 * Holds a button's label, an optional right icon, and a click action that runs with a
 * SettingsSectionNavigationDelegate as its receiver.
 */
package com.evtara.media.sdk.viewmodel.settings.section.factory

import com.evtara.media.sdk.usecase.viewdata.ConfigImageViewData
import com.evtara.media.sdk.viewmodel.settings.section.SettingsSectionNavigationDelegate

data class StatefulButtonContentData(
    val label: String,
    val action: SettingsSectionNavigationDelegate.() -> Unit,
    val rightIcon: ConfigImageViewData? = null,
)
