/*
 * Single-method contract for monitoring user settings through the given use case.
 */
package ca.zenvazo.jasper.player.monitor

import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase

internal fun interface UserSettingsMonitor {

    fun monitorUserSettings(userSettingsUseCase: JasperUserSettingsUseCase)
}
