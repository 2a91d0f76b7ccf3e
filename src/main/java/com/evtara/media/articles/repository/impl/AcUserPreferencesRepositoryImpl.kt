/*
 * Stores the article font size as the enum constant's name under a single settings key, with
 * "SYSTEM" as the default when nothing is stored. The value is exposed both as a property and as a
 * flow from the observable settings.
 */
package com.evtara.media.articles.repository.impl

import com.evtara.media.articles.model.AcFontSize
import com.evtara.media.articles.repository.AcUserPreferencesRepository
import com.newrelic.agent.android.instrumentation.Instrumented
import com.russhwolf.settings.ObservableSettings
import com.russhwolf.settings.coroutines.getStringFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Single

@Single
@Instrumented
class AcUserPreferencesRepositoryImpl(private val settings: ObservableSettings) : AcUserPreferencesRepository {
    companion object {
        const val ARTICLE_FONT_SIZE_PREF = "ARTICLE_FONT_SIZE"
    }

    /**
     * Each emitted string is turned back into an enum with valueOf. That call throws
     * IllegalArgumentException if the stored text matches no AcFontSize constant.
     */
    override val fontSizeFlow: Flow<AcFontSize> = settings.getStringFlow(ARTICLE_FONT_SIZE_PREF, "SYSTEM").map { AcFontSize.valueOf(it) }
    override var fontSize: AcFontSize
        get() = AcFontSize.valueOf(settings.getString(ARTICLE_FONT_SIZE_PREF, "SYSTEM"))
        set(value) {
            // Writes value.name, which is the same form that the getter and fontSizeFlow parse
            // back with valueOf.
            settings.putString(ARTICLE_FONT_SIZE_PREF, value.name)
        }
}
