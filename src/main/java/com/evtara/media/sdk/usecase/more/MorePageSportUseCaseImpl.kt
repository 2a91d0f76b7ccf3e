/*
 * Builds the sport page state by combining the configuration stream with the theme flow,
 * recomputing it each time either source emits. The configuration publisher is converted to a Flow
 * so that combine can pair it with isDark, and nothing is emitted until both have produced a
 * value. On each emission the navigation's leagues are looked up by id and turned into entries
 * whose logo URL depends on the theme. The resulting list becomes either a titled Data state or an
 * Empty state.
 */
package com.evtara.media.sdk.usecase.more

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.viewmodel.more.MorePageSportNavigationData
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.reactive.asFlow

import org.koin.core.annotation.Single

@Single
@Instrumented
class MorePageSportUseCaseImpl(
    private val configurationUseCase: ConfigurationUseCase,
    private val imageProviderUseCase: ImageProviderUseCase,
    private val i18n: I18N
) : MorePageSportUseCase {
    override fun getLeagueContent(isDark: Flow<Boolean>, navigationData: MorePageSportNavigationData): Flow<MorePageSportViewData> =
        combine(configurationUseCase.configuration.asFlow(), isDark) { configuration, isDarkTheme ->
            // Leagues unknown to the configuration are skipped
            navigationData.leagues.mapNotNull {
                // The display name comes from the navigation entry, while the logo and identifier
                // come from the matching configuration league.
                configuration.getLeagueById(it.id)?.let { league ->
                    MorePageSportViewData.Data.League(
                        name = it.name,
                        logoUrl = league.getLeagueLogoUrl(isDarkTheme),
                        sportIdentifier = league.toIdentifier()
                    )
                }
            }.buildViewData(navigationData.title)
        }

    private fun TeamEntity.League.getLeagueLogoUrl(isDarkTheme: Boolean): String {
        // A dark theme picks the high-contrast logo and a light theme the regular one; 150 is
        // passed unchanged to the image provider.
        val logoType = if (isDarkTheme) LogoType.HIGH_CONTRAST else LogoType.REGULAR
        return imageProviderUseCase.getRemoteImageTeamEntityUrl(this, 150, logoType)
    }

    private fun List<MorePageSportViewData.Data.League>.buildViewData(title: String): MorePageSportViewData =
        if (this.isEmpty()) {
            MorePageSportViewData.Empty(
                message = i18n.get(KWordTranslation.NO_CONTENT_TITLE),
                icon = ZenvaZoImageResources.SEARCH_NO_RESULTS_ICON
            )
        } else {
            MorePageSportViewData.Data(
                title = title,
                leagues = this
            )
        }
}
