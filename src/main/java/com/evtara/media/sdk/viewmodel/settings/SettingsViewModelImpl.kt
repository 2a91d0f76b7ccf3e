/*
 * Builds the settings page by combining section data from the settings use case with
 * authentication status and subscription state, and rebuilds the whole SettingsPageContent on each
 * emission. The authentication and subscription publishers become eagerly started StateFlows in
 * the view model scope, so they supply initial values at once. Each rebuild makes new buttons
 * whose actions call the navigation delegate and do nothing while it is null.
 */
package com.evtara.media.sdk.viewmodel.settings

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.bootstrap.DeviceInfo
import com.evtara.media.utils.extensions.eagerlyStateIn
import com.evtara.media.sdk.helper.configimage.createConfigImageContent
import com.evtara.media.sdk.usecase.settings.SettingsUseCase
import com.evtara.media.sdk.usecase.settings.SettingsViewData
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContent
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContentFactory
import com.evtara.media.sdk.viewmodel.components.pilot.components.PilotButtonFactory
import com.evtara.media.sdk.viewmodel.settings.section.SettingsSectionButtonContent
import com.evtara.media.sdk.viewmodel.settings.section.SettingsSectionNavigationData
import com.evtara.media.sdk.viewmodel.settings.section.factory.SettingsSectionItemFactory
import com.evtara.media.um.usecase.SubscriptionInfoUseCase
import com.evtara.media.um.usecase.UmAuthenticationUseCase
import com.evtara.media.utils.extensions.toFlow
import com.evtara.media.um.model.UmSubscription
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.pilot.viewmodel.viewModelScope
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.reactive.asFlow
import org.koin.core.annotation.Factory

@Instrumented
@Factory
class SettingsViewModelImpl(
    settingsUseCase: SettingsUseCase,
    private val buttonFactory: PilotButtonFactory,
    topAppBarContentFactory: TopAppBarContentFactory,
    private val i18N: I18N,
    private val deviceInfo: DeviceInfo,
    authenticationUseCase: UmAuthenticationUseCase,
    subscriptionInfoUseCase: SubscriptionInfoUseCase,
    private val settingsSectionItemFactory: SettingsSectionItemFactory
) : SettingsViewModel() {
    /**
     * Version button taps; it is a view model field, so the count survives page rebuilds and is
     * reset only on reaching six.
     */
    private var clickCount = 0
    /**
     * Built once at construction, so the title is translated at that moment; going back does
     * nothing while no delegate is attached.
     */
    override val topAppBarContent: TopAppBarContent = topAppBarContentFactory.textTopAppBar(
        title = i18N.get(KWordTranslation.SETTINGS_TITLE),
        goBackAction = { navigationDelegate?.navigateBack() }
    )

    /**
     * Starts as false so the page can be built before the first authentication status arrives.
     */
    private val authenticationState = authenticationUseCase.authenticationStatus
        .asFlow()
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Starts as pending, so the promo tile can be built before subscription info loads.
     */
    private val subscriptionState = subscriptionInfoUseCase.subscription
        .asFlow()
        .stateIn(viewModelScope, SharingStarted.Eagerly, DataState.pending())

    /**
     * Any of the three sources emitting recreates the whole page with new button instances;
     * SettingsPageContent.empty() is the starting value.
     */
    private val pageContent = combine(
        settingsUseCase.getSections(),
        authenticationState,
        subscriptionState
    ) { settingsData, isAuthenticated, subscriptionState ->
        createPageContent(settingsData, isAuthenticated, subscriptionState)
    }.eagerlyStateIn(viewModelScope, SettingsPageContent.empty())

    override val content: StateFlow<SettingsPageContent>
        get() = pageContent

    /**
     * For versionNumber 2.3 and buildNumber 145 the value reads "2.3 (145)".
     */
    private fun createVersionButton(): PilotButton<SettingsVersionButtonContent> {
        val content = SettingsVersionButtonContent(
            label = i18N.get(KWordTranslation.SETTINGS_GENERAL_SECTION_VERSION),
            value = "${deviceInfo.versionNumber} (${deviceInfo.buildNumber})"
        )
        // Screen readers hear the label, a colon, then the build-info translation with version and
        // buildNumber filled in as named arguments.
        val accessibilityInfo = PilotAccessibilityInfo("${content.label}: ${i18N.t(KWordTranslation.ACCESSIBILITY_BUILD_INFO, "version" to deviceInfo.versionNumber, "buildNumber" to deviceInfo.buildNumber)}").toFlow()
        return buttonFactory.createPilotButton(content, viewModelScope, accessibilityInfo = accessibilityInfo) {
            // Six taps on the version button open the debug panel
            clickCount++
            if (clickCount >= 6) {
                // Resetting first means each debug panel opening takes six new taps: taps one to
                // five do nothing, and tap six opens it and sets the count to zero.
                clickCount = 0
                navigationDelegate?.openDebugPanel()
            }
        }
    }

    private fun createPageContent(
        settingsData: SettingsViewData,
        isAuthenticated: Boolean,
        subscriptionState: DataState<UmSubscription, Throwable>
    ): SettingsPageContent {
        // A null or disabled promo tile gives no tile; only isEnabled == true passes.
        val promoTileData = settingsData.promoTile.takeIf { it?.isEnabled == true }
        return SettingsPageContent(
            promoTile = promoTileData?.let {
                settingsSectionItemFactory.createPromoTileData(
                    isAuthenticated = isAuthenticated,
                    subscriptionState = subscriptionState,
                    title = it.title,
                    subtitle = it.subtitle,
                    heroImageViewData = it.heroImage,
                    coroutineScope = viewModelScope,
                    onNavigateToDtcPlanList = { navigationDelegate?.navigateToDtcPlanList() },
                    onNavigateToLogin = { serializedData -> navigationDelegate?.navigateToLogin(serializedData) }
                )
            },
            sections = settingsData.sections.map(::createSectionButton),
            versionButton = if (settingsData.isVersionButtonEnabled) createVersionButton() else null
        )
    }

    private fun createSectionButton(sectionButton: SettingsViewData.SectionButton): PilotButton<SettingsSectionButtonContent> {
        val content = SettingsSectionButtonContent(
            label = sectionButton.label,
            rightIcon = sectionButton.rightIcon?.createConfigImageContent()
        )

        val accessibilityInfo = sectionButton.label?.let { PilotAccessibilityInfo(it) }.toFlow()
        return buttonFactory.createPilotButton(content, viewModelScope, accessibilityInfo = accessibilityInfo) {
            // A section without a label does nothing on tap, since the label becomes the
            // destination's title.
            sectionButton.label?.let { label ->
                navigationDelegate?.navigateToSection(
                    SettingsSectionNavigationData(
                        title = label,
                        sectionType = sectionButton.sectionType
                    )
                )
            }
        }
    }

    companion object
}
