/*
 * Declares the article font-size preference, read and written through a property and observed
 * through a flow.
 */
package com.evtara.media.articles.repository

import com.evtara.media.articles.model.AcFontSize
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface AcUserPreferencesRepository {
    val fontSizeFlow: Flow<AcFontSize>
    var fontSize: AcFontSize
}
