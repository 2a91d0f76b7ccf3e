package ca.talveno.mobile.android.nativewidget.games

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.AppStartStatics
import ca.talveno.mobile.android.launch.AppHost
import ca.talveno.mobile.android.tapText
import ca.talveno.mobile.android.waitForTexts
import com.evtara.media.widgets.service.NWGamesWidgetTeam
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The games widget's set-up, as the launcher opens it for a new widget once the app has stored the widgets'
 * configuration: it lists the configuration's teams, and the team chosen and saved is kept for that widget, which the
 * screen confirms to the launcher.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ConfigureGamesWidgetActivityTest {
    @get:Rule
    val appStatics = AppStartStatics()

    @Test
    fun theSavedTeamIsKeptForTheWidget() {
        val app = (RuntimeEnvironment.getApplication() as App).also(AppHost::start)
        val preferences = app.serviceLocator.userPreferencesUseCase
        preferences.setWidgetConfiguration(
            """{"leagues": [{"datacrunchId": "nhl", "arcxp": "/nhl", "abbreviation": "nhl", "sport": "hockey", "rolloverTime": null, "isFavorite": false}],
            "teams": [
                {"competitorId": 12, "datacrunchId": "12", "name": "Maple Leafs", "leagueDataCrunchId": "nhl", "logoUrl": null, "logoUrlDark": null, "isFavorite": true},
                {"competitorId": 8, "datacrunchId": "8", "name": "Canadiens", "leagueDataCrunchId": "nhl", "logoUrl": null, "logoUrlDark": null, "isFavorite": false}
            ]}"""
        )
        val intent = Intent(app, ConfigureGamesWidgetActivity::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7)
        val activity = Robolectric.buildActivity(ConfigureGamesWidgetActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        waitForTexts(root) { "Maple Leafs" in it && "Canadiens" in it }

        tapText(root, "Canadiens")
        tapText(root, "Save")
        waitForTexts(root) { activity.isFinishing }

        assertEquals(NWGamesWidgetTeam("8", "nhl"), preferences.getGamesWidgetTeam(7))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(7, shadowOf(activity).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
    }
}
