/*
 * Preview HTML builder that returns its three arguments as plain-text lines.
 */
package com.evtara.media.articles.preview

import com.evtara.media.articles.usecase.AcHtmlEmbedUseCase

class AcHtmlEmbedUseCasePreview : AcHtmlEmbedUseCase {
    override fun html(
        htmlContent: String,
        isDark: Boolean,
        addCss: Boolean,
    ): String {
        // trimIndent drops the blank first and last lines and the shared indent.
        return """
        htmlContent: $htmlContent
        isDark: $isDark
        addCss: $addCss
        """.trimIndent()
    }
}
