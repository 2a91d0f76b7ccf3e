package ca.talveno.mobile.android.settings

import ca.talveno.mobile.android.common.utility.PreferenceHelper
import com.evtara.media.sdk.model.configuration.AlertTopicConfiguration
import com.evtara.media.sdk.model.domain.ArticleFontSizeSetting
import com.evtara.media.sdk.usecase.UserPreferencesUseCase
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The legacy settings move into the user's preferences, and their old keys go. */
@RunWith(RobolectricTestRunner::class)
class SettingsMigrationHelperTest {

    @Test
    fun storedLegacyValuesMoveIntoTheUserPreferencesAndTheirKeysGo() {
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences(context.packageName, 0).edit()
            .putLong("Article.FontSize", ArticleFontSizeSetting.LARGE.fontSize)
            .putBoolean("nhl", false)
            .commit()
        val preferences = PreferenceHelper.getInstance(context)
        // The user's preferences record what they are given.
        val given = mutableListOf<String>()
        val userPreferences = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserPreferencesUseCase::class.java)) { _, method, args ->
            given += "${method.name} ${args.joinToString { if (it is AlertTopicConfiguration) it.tag else it.toString() }}"
            null
        } as UserPreferencesUseCase

        // A topic with no legacy value keeps its setting.
        SettingsMigrationHelper(
            preferences,
            listOf(AlertTopicConfiguration("NHL", "nhl"), AlertTopicConfiguration("NBA", "nba")),
            userPreferences,
        ).migrate()

        assertEquals(listOf("setArticleFontSize LARGE", "setPushTopicEnabled nhl, false"), given)
        assertFalse(preferences.hasPreference("Article.FontSize"))
        assertFalse(preferences.hasPreference("nhl"))
    }
}
