/*
 * Builds the default top app bar model from a list of configured menu sections: a fixed brand logo
 * as the title, an optional leading icon button taken from the first section whose position is
 * "leading", and trailing buttons for the rest. Each button's click hands its own section back to
 * the caller's callback. Every part of the bar is wrapped with stateFlowOf before it goes into
 * TopAppBarContent. Icons are chosen by matching a section icon's resource key against
 * ZenvaZoImageResources names, and the brand logo is used when nothing matches.
 */
package com.evtara.media.sdk.factories

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.model.configuration.navigation.menu.MenuSection
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContent
import com.evtara.media.utils.extensions.stateFlowOf
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.properties.Color
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal object DefaultAppBarContent {

    /**
     * Maps an icon key to an image resource by uppercasing it and matching it against the enum
     * constant names, so "close" resolves to CLOSE. A null key or a key with no matching constant
     * falls back to the brand logo instead of failing.
     */
    private fun resolveImageResources(enumName: String?): ZenvaZoImageResources {
        if (enumName == null) return ZenvaZoImageResources.BRAND_NAV_BAR_LOGO
        return try {
            ZenvaZoImageResources.valueOf(enumName.uppercase())
        } catch (e: IllegalArgumentException) {
            ZenvaZoImageResources.BRAND_NAV_BAR_LOGO
        }
    }

    /**
     * Both click helpers pass the section unchanged to the same listener, so leading and trailing
     * buttons report clicks in the same way.
     */
    private fun notifySectionClick(menuSectionClickListener: (MenuSection) -> Unit, section: MenuSection) {
        menuSectionClickListener(section)
    }

    private fun notifySectionIconClick(
        menuSectionClickListener: (MenuSection) -> Unit,
        menuSection: MenuSection,
    ) {
        menuSectionClickListener(menuSection)
    }

    fun topNavigationFromConfig(
        i18N: I18N = DefaultI18N(),
        topSections: List<MenuSection>?,
        onSectionClick: (MenuSection) -> Unit,
    ): TopAppBarContent {
        // The title is always the brand logo, whatever the sections contain, and its accessibility
        // text comes from the supplied i18N.
        val titleImage = PilotLocalImageContent(
            ZenvaZoImageResources.BRAND_NAV_BAR_LOGO,
            i18N.get(key = KWordTranslation.TOOLBAR_LOGO_DESCRIPTION),
        )

        // Only the first section whose position is exactly "leading" is used, and any later
        // leading sections are dropped. A null list or no match gives a flow holding null. A
        // leading section without an icon still gets a button, which shows the brand logo because
        // a null key falls back to it.
        val leadingAction = topSections
            ?.firstOrNull { section -> section.position == "leading" }
            ?.let { section ->
                TopAppBarContent.TopAppBarAction.IconButton(
                    action = {
                        notifySectionClick(onSectionClick, section)
                    },
                    content = PilotLocalImageContent(
                        resource = resolveImageResources(section.icon?.variant()?.resourceKey()),
                        contentDescription = section.title,
                    ).stateFlowOf(),
                )
            }
            .stateFlowOf()

        // Every section not positioned "leading" keeps its list order. A null section list gives a
        // flow holding an empty list.
        val trailingActions = topSections?.filter { it.position != "leading" }?.mapNotNull { section ->
            if (section.type == "Chromecast") return@mapNotNull TopAppBarContent.TopAppBarAction.ChromecastButton
            // Any other section without an icon yields null and is dropped by mapNotNull, so it
            // produces no button.
            section.icon?.let { icon ->
                TopAppBarContent.TopAppBarAction.IconButton(
                    action = {
                        notifySectionIconClick(onSectionClick, section)
                    },
                    content = PilotLocalImageContent(
                        resource = resolveImageResources(icon.variant().resourceKey()),
                        contentDescription = section.title,
                    ).stateFlowOf(),
                )
            }
        }?.stateFlowOf() ?: emptyList<TopAppBarContent.TopAppBarAction.IconButton>().stateFlowOf()

        // The title is null, so only the logo image shows. The foreground is set to white.
        return TopAppBarContent(
            title = TopAppBarContent.TitleContent.ImageWithTitle(
                image = TopAppBarContent.TitleContent.ImageWithTitle.Image.Local(
                    titleImage,
                    false,
                ),
                title = null,
            ).stateFlowOf(),
            leadingAction = leadingAction,
            trailingActions = trailingActions,
            foregroundColor = Color.white.stateFlowOf(),
        )
    }
}
