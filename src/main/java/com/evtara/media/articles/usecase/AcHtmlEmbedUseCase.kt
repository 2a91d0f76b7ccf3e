package com.evtara.media.articles.usecase

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * The result is a complete HTML document with htmlContent placed in its body, so pass a fragment,
 * not a whole page.
 */
@Instrumented
interface AcHtmlEmbedUseCase {
    /**
     * Creates embeddable HTML content with default css
     *
     * @param htmlContent: HTML element having the rich text in HTML format to be embedded
     * @param isDark: True if dark mode is used, false otherwise
     * @param addCss: True for adding the CSS, false otherwise
     * @return The HTML embedded and formatted for the platform (iOS/Android) to be displayed by a native HTML engine
     */
    fun html(htmlContent: String, isDark: Boolean, addCss: Boolean): String
}
