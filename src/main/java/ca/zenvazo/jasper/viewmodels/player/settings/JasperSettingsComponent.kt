/*
 * Defines a lifecycle-aware settings component that exposes its view model and two commands. One
 * sets the playback speed, with an overrideCurrent flag. The other selects a tab, accepting null,
 * with subMenuOpened defaulting to true.
 */
package ca.zenvazo.jasper.viewmodels.player.settings

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperLifecycleAwareComponent
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
@JasperInternalAPI
public interface JasperSettingsComponent : JasperLifecycleAwareComponent {
    public val viewModel: JasperSettingsViewModel
    public fun onSetPlaybackSpeed(value: Float, overrideCurrent: Boolean)
    public fun setActiveTab(tab: JasperSettingsTab?, subMenuOpened: Boolean = true)
}
