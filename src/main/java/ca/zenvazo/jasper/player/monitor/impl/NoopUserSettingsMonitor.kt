/*
 * A monitor that does nothing: monitorUserSettings ignores its use case and returns Unit at once.
 */
package ca.zenvazo.jasper.player.monitor.impl

import ca.zenvazo.jasper.player.monitor.UserSettingsMonitor
import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase

internal class NoopUserSettingsMonitor : UserSettingsMonitor {
    override fun monitorUserSettings(userSettingsUseCase: JasperUserSettingsUseCase) = Unit
}
