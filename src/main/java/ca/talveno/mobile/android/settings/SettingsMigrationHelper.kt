/*
 * Moves settings saved under old raw preference keys into UserPreferencesUseCase. Each old key is
 * deleted after it is copied, so a later migrate call finds nothing left to move. migrate handles
 * the font size first, then the alert topics.
 */
package ca.talveno.mobile.android.settings

import ca.talveno.mobile.android.common.utility.PreferenceHelper

import com.evtara.media.sdk.model.configuration.AlertTopicConfiguration
import com.evtara.media.sdk.model.domain.ArticleFontSizeSetting
import com.evtara.media.sdk.usecase.UserPreferencesUseCase

class SettingsMigrationHelper(
    private val preferenceHelper: PreferenceHelper,
    private val alertTopics: List<AlertTopicConfiguration>,
    private val userPreferencesUseCase: UserPreferencesUseCase
) {
    private fun migrateAlertTopics() {
        alertTopics.forEach {
            val oldPreferenceTag = it.tag
            if (preferenceHelper.hasPreference(oldPreferenceTag)) {
                // The key is known to exist here, so the default of true is only a fallback and
                // each topic keeps its stored on or off value.
                userPreferencesUseCase.setPushTopicEnabled(
                    it,
                    preferenceHelper.getPreference(
                        oldPreferenceTag,
                        true
                    )
                )
                preferenceHelper.removePreference(oldPreferenceTag)
            }
        }
    }

    private fun migrateFontSize() {
        val oldPreferenceTag = "Article.FontSize"
        if (preferenceHelper.hasPreference(oldPreferenceTag)) {
            val articleFontSize = preferenceHelper.getPreference(
                oldPreferenceTag,
                ArticleFontSizeSetting.SMALL.fontSize
            )
            // The stored value is looked up as an enum constant name. valueOf throws if no
            // constant matches, and because removal comes after this call, the old key then stays.
            userPreferencesUseCase.setArticleFontSize(ArticleFontSizeSetting.valueOf(articleFontSize))
            preferenceHelper.removePreference(oldPreferenceTag)
        }
    }

    fun migrate() {
        migrateFontSize()
        migrateAlertTopics()
    }
}
