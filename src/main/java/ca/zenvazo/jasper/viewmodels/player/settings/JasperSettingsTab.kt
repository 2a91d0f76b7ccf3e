/*
 * Lists the four settings tabs that setActiveTab can select; passing null selects no tab.
 */
package ca.zenvazo.jasper.viewmodels.player.settings

import ca.zenvazo.jasper.JasperInternalAPI
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
@JasperInternalAPI
public enum class JasperSettingsTab {
    QUALITY_LEVELS,
    SHARE,
    ADVANCED_SETTINGS,
    PLAYBACK_SPEED
}
