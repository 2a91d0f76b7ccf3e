/*
 * Defines the shared contract for settings sub-menus: each exposes a back button.
 * JasperPlaybackSpeedsViewModel implements it, while JasperQualityLevelsViewModel does not.
 */
package ca.zenvazo.jasper.viewmodels.player.settings

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
@JasperInternalAPI
public interface JasperSettingsSubMenuViewModel : ViewModel {
    public val backButton: ButtonViewModel
}
