/*
 * Runs the news widget's configuration flow as a themed two-screen navigation graph. The start
 * screen can finish, apply a chosen layout right away, or open the list screen carrying the given
 * navigation data as the route argument. On the list screen, the custom feed's teams and leagues
 * are shown with that data as the current selection. Saving there splits the selection into league
 * and team ids, stores them as the custom feed for appWidgetId, and then applies the
 * league-specific layout.
 */
package ca.talveno.mobile.android.nativewidget.news.configuration

import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute

import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.nativewidget.WidgetType
import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.widgets.model.NWNewsConfigurationLayoutType
import com.evtara.media.widgets.service.NWNewsConfigurationNavigationData
import com.evtara.media.widgets.service.NWNewsCustomFeed
import com.evtara.media.widgets.service.NWSelectable
import com.dralanor.trikot.kword.I18N

import kotlin.reflect.typeOf

import kotlinx.serialization.json.Json

/**
 * Wraps the navigation host in SportsTheme so both destinations share the app's theme.
 */
@Composable
fun NWNewsFeedConfiguration(
    configurationData: List<NWNewsConfigurationNavigationData>?,
    appWidgetId: Int,
    customNewsWidgetEntities: NWNewsCustomFeed,
    i18N: I18N,
    finish: () -> Unit,
    configureNewsFeedWidget: (NWNewsConfigurationLayoutType) -> Unit
) {
    SportsTheme {
        ConfigurationNavHost(i18N, finish, configurationData, configureNewsFeedWidget, customNewsWidgetEntities, appWidgetId)
    }
}

@Composable
private fun ConfigurationNavHost(
    i18n: I18N,
    finish: () -> Unit,
    configurationData: List<NWNewsConfigurationNavigationData>?,
    configureNewsWidget: (NWNewsConfigurationLayoutType) -> Unit,
    customFeed: NWNewsCustomFeed,
    appWidgetId: Int
) {
    // The controller is remembered, so the back stack survives recomposition.
    val navController = rememberNavController()

    NavHost(
        navController = navController,
        startDestination = ConfigureWidgetView
    ) {
        composable<ConfigureWidgetView> {
            ConfigureWidgetView(i18n, { finish() }, {
                // A null list becomes an empty one, and it is copied into an ArrayList because the
                // route's type map below is keyed on ArrayList.
                navController.navigate(ConfigurationListView(ArrayList(configurationData ?: emptyList())))
            }, { layoutType ->
                configureNewsWidget(layoutType)
            })
        }

        // The route carries the navigation data list, which needs a custom JSON-backed NavType
        composable<ConfigurationListView>(
            typeMap = mapOf(
                typeOf<ArrayList<NWNewsConfigurationNavigationData>>() to
                    NavigationDataListNavType(isNullableAllowed = false, json = Json)
            )
        ) { backStackEntry ->
            val navigationData = backStackEntry.toRoute<ConfigurationListView>()
            // Offers every team first, then every league, as choices, whatever was selected
            // before.
            val teamsAndLeagues = customFeed.teams + customFeed.leagues
            // On save, selections that are neither LEAGUE nor TEAM are dropped, and the new feed
            // is written to user preferences before the layout callback runs.
            NwConfigurationListView(
                i18n = i18n,
                configurationData = teamsAndLeagues,
                selectedData = navigationData.data,
                widgetType = WidgetType.NEWS,
                onBackClicked = { navController.popBackStack() },
                onSaveClicked = { selectableList ->
                    val leagueIds = selectableList
                        .filter { it.type == NWSelectable.Type.LEAGUE }
                        .map { it.identifier }
                    val teamsIds = selectableList
                        .filter { it.type == NWSelectable.Type.TEAM }
                        .map { it.identifier }
                    val newCustomFeed = NWNewsCustomFeed(leagueIds, teamsIds)
                    App.instance.serviceLocator.userPreferencesUseCase.setNewsWidgetCustomFeed(
                        appWidgetId, newCustomFeed
                    )
                    configureNewsWidget(NWNewsConfigurationLayoutType.LEAGUE_SPECIFIC_FEED)
                }
            )
        }
    }
}
