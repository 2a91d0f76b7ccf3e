/*
 * Keeps the settings panel's selected tab and its sub-menu-open flag in two behavior subjects, and
 * shares both with the view model it builds, along with the functions that change them.
 * onFirstPresentation must be called to start watching the three tab-hidden flags. When the
 * promise built from those combined flags succeeds, selectDefaultTab moves the tab off quality
 * levels if that tab is hidden. Tab changes and closing are reported as user interactions through
 * the dependencies.
 */
package ca.zenvazo.jasper.viewmodels.player.settings.impl

import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.userinteraction.UserInteractionFactory
import ca.zenvazo.jasper.viewmodels.player.settings.JasperSettingsComponent
import ca.zenvazo.jasper.viewmodels.player.settings.JasperSettingsTab
import ca.zenvazo.jasper.viewmodels.player.settings.JasperSettingsViewModel
import ca.zenvazo.jasper.viewmodels.player.settings.SettingsViewModelDependenciesProvider

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class SettingsComponentImpl(i18N: I18N,
                            settingsDependencies: SettingsViewModelDependenciesProvider
) : JasperSettingsComponent {

    private val dependencies = settingsDependencies
    /**
     * Starts on QUALITY_LEVELS, which selectDefaultTab replaces only when that tab turns out to be
     * hidden.
     */
    private val tabSubject: BehaviorSubject<JasperSettingsTab> = Publishers.behaviorSubject(JasperSettingsTab.QUALITY_LEVELS)
    private val subMenuOpened: BehaviorSubject<Boolean> = Publishers.behaviorSubject(false)

    /**
     * The view model reads the same subjects this class writes, so tab and sub-menu changes made
     * here reach it directly.
     */
    override val viewModel: JasperSettingsViewModel = SettingsViewModelImpl(
        i18N,
        settingsDependencies,
        tabSubject,
        subMenuOpened,
        ::setActiveTab,
        ::closeSubMenu
    )

    /**
     * Passed to the view model as its close callback; the flag is cleared before CloseSettings is
     * reported.
     */
    private fun closeSubMenu() {
        subMenuOpened.value = false
        dependencies.onUserInteraction(JasperUserInteraction.CloseSettings)
    }

    private fun observeTabVisibility(cancellableManager: CancellableManager) {
        // The promise is tied to the given cancellableManager, so cancelling it drops the pending
        // tab selection.
        Promise.from(
            dependencies.isPlaybackSpeedTabHidden.safeCombine(dependencies.isQualityLevelTabHidden, dependencies.isShareTabHidden),
            cancellableManager
        ).onSuccess { selectDefaultTab(it) }
    }

    // When the quality levels tab is hidden, fall back to the first tab that is still shown
    private fun selectDefaultTab(tabsHiddenState: Triple<Boolean, Boolean, Boolean>) {
        val (isPlaybackSpeedTabHidden, isQualityLevelTabHidden, isShareTabHidden) = tabsHiddenState

        // With quality hidden, share hidden and speed shown, this picks PLAYBACK_SPEED; with all
        // three hidden it picks ADVANCED_SETTINGS; with quality shown the tab is left unchanged.
        if (isQualityLevelTabHidden) {
            tabSubject.value = when {
                isShareTabHidden && isPlaybackSpeedTabHidden -> JasperSettingsTab.ADVANCED_SETTINGS
                isShareTabHidden -> JasperSettingsTab.PLAYBACK_SPEED
                else -> JasperSettingsTab.SHARE
            }
        }
    }

    override fun onFirstPresentation(cancellableManager: CancellableManager) {
        observeTabVisibility(cancellableManager)
    }

    override fun onSetPlaybackSpeed(value: Float, overrideCurrent: Boolean) {
        dependencies.setPlaybackSpeed(value, overrideCurrent)
    }

    /**
     * A null tab keeps the current tab and reports nothing, but the sub-menu flag is written on
     * every call.
     */
    override fun setActiveTab(tab: JasperSettingsTab?, subMenuOpened: Boolean) {
        if (tab != null) {
            tabSubject.value = tab
            dependencies.onUserInteraction(UserInteractionFactory.settingsTab(tab))
        }

        this.subMenuOpened.value = subMenuOpened
    }
}
