/*
 * Declares a single callback that implementers handle by opening that dialog.
 */
package com.evtara.media.sdk.viewmodel.settings.section.factory

interface SettingsSectionItemListener {
    fun navigateToMobileNetworksConfigurationDialog()
}
