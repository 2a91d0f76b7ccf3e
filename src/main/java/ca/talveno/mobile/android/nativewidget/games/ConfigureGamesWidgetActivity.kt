/*
 * Lets the user choose one team for a single games home-screen widget and stores it for that
 * widget. onCreate reports a cancelled result, finds the widget's GlanceId from the launching
 * intent, builds the selectable list from the loaded configuration and shows it with the current
 * team preselected. Picking an entry saves it under the widget's numeric id, redraws that widget,
 * then returns RESULT_OK with the id and closes.
 */
package ca.talveno.mobile.android.nativewidget.games

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.remember
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.lifecycle.lifecycleScope
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.nativewidget.WidgetType
import ca.talveno.mobile.android.nativewidget.news.configuration.NwConfigurationListView
import ca.talveno.mobile.android.ui.SportsTheme
import com.evtara.media.widgets.repository.NWConfigurationRepository
import com.evtara.media.widgets.service.NWGamesWidgetTeam
import com.evtara.media.widgets.service.NWSelectable
import com.evtara.media.widgets.service.NWWidgetConfigurationService
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class ConfigureGamesWidgetActivity : AppCompatActivity(), KoinComponent {

    private fun saveGamesWidgetTeam(glanceId: GlanceId, selectable: NWSelectable?) {
        // An empty selection arrives here as null, so nothing is saved and the activity stays open
        // with its cancelled result.
        if (selectable == null) return
        lifecycleScope.launch {
            val team = NWGamesWidgetTeam(selectable.identifier, selectable.leagueDatacrunchId)
            App.instance.serviceLocator.userPreferencesUseCase
                .setGamesWidgetTeam(getWidgetId(glanceId), team)
            // The team is stored before the redraw so the refreshed widget can read the new
            // choice.
            GamesWidget().update(this@ConfigureGamesWidgetActivity, glanceId)
            // The widget host expects its numeric widget id back in the result extras.
            val resultValue = Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, getWidgetId(glanceId))
            setResult(Activity.RESULT_OK, resultValue)
            finish()
        }
    }

    private fun getWidgetId(glanceId: GlanceId): Int {
        return GlanceAppWidgetManager(this).getAppWidgetId(glanceId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set first so leaving the screen without a choice reports cancellation to the widget
        // host.
        setResult(RESULT_CANCELED)

        val glanceId: GlanceId = GlanceAppWidgetManager(this)
            .getGlanceIdBy(intent) ?: run {
            finish()
            // Returning here skips the setup below when the intent names no Glance widget.
            return
        }

        // Ensure configuration is read so data is available.
        val configurationRepository = get<NWConfigurationRepository>()
        configurationRepository.readAndSetConfiguration()

        val configuration = configurationRepository.configuration.value
        val selectables = configuration?.let {
            NWWidgetConfigurationService.getGameStatusWidgetConfiguration(
                it,
                getString(R.string.news_widget_configuration_section_favourites)
            )
        } ?: emptyList()

        val existingTeam = App.instance.serviceLocator.userPreferencesUseCase
            .getGamesWidgetTeam(getWidgetId(glanceId))

        val app = application as App

        setContent {
            SportsTheme {
                NwConfigurationListView(
                    app.serviceLocator.defaultI18N,
                    listOf(existingTeam.identifier),
                    selectables,
                    WidgetType.GAMES,
                    null,
                    remember(this, glanceId) {
                        { selectedItems: List<NWSelectable> ->
                            saveGamesWidgetTeam(glanceId, selectedItems.firstOrNull())
                        }
                    },
                )
            }
        }
    }
}
