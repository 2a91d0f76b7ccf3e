/*
 * Produces More-page sport content chosen by the uiState given at construction. EMPTY gives a
 * translated no-content message with an icon, and every other state gives a fixed "Hockey" page of
 * three leagues. The isDark flow and the navigation data are never read, so the result depends
 * only on uiState.
 */
package com.evtara.media.sdk.preview

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.model.configuration.sports.LeagueIdentifier
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.more.MorePageSportUseCase
import com.evtara.media.sdk.usecase.more.MorePageSportViewData
import com.evtara.media.sdk.viewmodel.more.MorePageSportNavigationData
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * i18N is read only on the EMPTY path.
 */
internal class MorePageSportUseCasePreview(
    private val uiState: UIState,
    private val i18N: I18N
) : MorePageSportUseCase {

    override fun getLeagueContent(isDark: Flow<Boolean>, navigationData: MorePageSportNavigationData): Flow<MorePageSportViewData> {
        // The else branch makes every non-EMPTY UIState value show the league list.
        return when (uiState) {
            UIState.EMPTY -> emptyContentFlow()
            else -> leagueContentFlow()
        }
    }

    /**
     * Each league's id matches its datacrunchId. The logo URLs are literal: the first two keep the
     * "{dynamicSize}" text as written, while the third has none.
     */
    private fun leagueContentFlow(): Flow<MorePageSportViewData.Data> {
        return flowOf(
            MorePageSportViewData.Data(
                title = "Hockey",
                leagues = listOf(
                    MorePageSportViewData.Data.League(
                        name = "NHL",
                        logoUrl = "https://images.example/ImageProvider/AssetImage?seoid=nhl-league&{dynamicSize}",
                        sportIdentifier = LeagueIdentifier(
                            id = "nhl",
                            datacrunchId = "nhl"
                        ),
                    ),
                    MorePageSportViewData.Data.League(
                        name = "OHL",
                        logoUrl = "https://images.example/ImageProvider/AssetImage?seoid=ohl&{dynamicSize}",
                        sportIdentifier = LeagueIdentifier(
                            id = "ohl",
                            datacrunchId = "ohl"
                        ),
                    ),
                    MorePageSportViewData.Data.League(
                        name = "PWHL",
                        logoUrl = "https://images.example/ImageProvider/AssetImage?seoid=pwhl-league",
                        sportIdentifier = LeagueIdentifier(
                            id = "pwhl",
                            datacrunchId = "pwhl"
                        ),
                    )
                )
            )
        )
    }

    /**
     * flowOf takes a built value, so the translation lookup runs when getLeagueContent is called,
     * not when the flow is collected.
     */
    private fun emptyContentFlow(): Flow<MorePageSportViewData.Empty> {
        return flowOf(
            MorePageSportViewData.Empty(
                message = i18N[KWordTranslation.NO_CONTENT_TITLE],
                icon = ZenvaZoImageResources.SEARCH_NO_RESULTS_ICON
            )
        )
    }
}
