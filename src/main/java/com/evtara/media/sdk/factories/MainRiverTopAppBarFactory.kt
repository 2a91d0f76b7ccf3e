/*
 * Chooses between two top app bar layouts for a main river screen. NORMAL mode delegates to
 * DefaultAppBarContent for the logo-and-sections bar. TOP_SECTION mode builds a plain text-title
 * bar whose only action is an optional close button. The section list and click callback are used
 * only in NORMAL mode, while sectionTitle, onCloseAction and i18N are used only in TOP_SECTION
 * mode.
 */
package com.evtara.media.sdk.factories

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.model.configuration.navigation.menu.MenuSection
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContent
import com.evtara.media.utils.extensions.stateFlowOf
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
object MainRiverTopAppBarFactory {

    enum class PresentationMode {
        NORMAL,
        TOP_SECTION,
    }

    /**
     * Creates the close button for the top app bar
     */
    private fun createCloseButton(
        onCloseAction: (() -> Unit)?,
        i18N: I18N,
    ): TopAppBarContent.TopAppBarAction.IconButton? {
        // A null action means no close button, and the leading action flow then holds null.
        if (onCloseAction == null) return null
        return TopAppBarContent.TopAppBarAction.IconButton(
            action = onCloseAction,
            content = PilotLocalImageContent(
                resource = ZenvaZoImageResources.CLOSE,
                contentDescription = i18N.get(KWordTranslation.ACCESSIBILITY_CLOSE),
            ).stateFlowOf(),
        )
    }

    /**
     * Creates a top app bar for main river section
     */
    fun createMainRiverTopAppBar(
        menuSections: List<MenuSection>?,
        onSectionClick: (MenuSection) -> Unit,
        presentationMode: PresentationMode,
        sectionTitle: String,
        onCloseAction: (() -> Unit)? = null,
        i18N: I18N,
    ): TopAppBarContent {
        return when (presentationMode) {
            // The caller's i18N is not passed on here, so the delegate uses its default
            // DefaultI18N for the logo description.
            PresentationMode.NORMAL -> {
                // Navigation pages should show the logo and menu
                DefaultAppBarContent.topNavigationFromConfig(
                    topSections = menuSections,
                    onSectionClick = onSectionClick,
                )
            }
            // This bar has no image and an empty trailing list, and it leaves foregroundColor at
            // the constructor's default, unlike the white that NORMAL mode sets.
            PresentationMode.TOP_SECTION -> TopAppBarContent(
                title = TopAppBarContent.TitleContent.ImageWithTitle(
                    image = null,
                    title = sectionTitle,
                ).stateFlowOf(),
                leadingAction = createCloseButton(onCloseAction, i18N).stateFlowOf(),
                trailingActions = listOf<TopAppBarContent.TopAppBarAction>().stateFlowOf(),
            )
        }
    }
}
