/*
 * Wraps HTML content in a full page whose style block may hold CSS from AcCssEmbedUseCase for dark
 * or light mode, and whose body carries the platform name in data-platform.
 */
package com.evtara.media.articles.usecase

import com.evtara.media.articles.bootstrap.AcPlatform
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Single
@Instrumented
class AcHtmlEmbedUseCaseImpl(
    platform: AcPlatform,
    private val cssEmbedUseCase: AcCssEmbedUseCase,
) : AcHtmlEmbedUseCase {
    private val platformName: String = when (platform) {
        AcPlatform.ANDROID -> "android"
        AcPlatform.IOS -> "ios"
    }

    override fun html(htmlContent: String, isDark: Boolean, addCss: Boolean) = """
        <!DOCTYPE html>
        <html>
            <head>
                <style>
                    ${embeddedCss(isDark, addCss)?.indentBlock(5) ?: ""}
                </style>
            </head>
            <body style="margin:0;padding:0" data-platform="$platformName">
                ${htmlContent.indentBlock(5)}
            </body>
        </html>
    """.trimIndent()

    /**
     * When addCss is false this is null, so the style block is left empty.
     */
    private fun embeddedCss(isDark: Boolean, addCss: Boolean) = if (addCss) {
        cssEmbedUseCase.getCss(isDark)
    } else null

    /**
     * Prefixes each line with indents×4 spaces, then drops that prefix from the first line, which
     * the template already places there; 5 indents keeps every inserted line at the 20-space
     * column of the template.
     */
    private fun String.indentBlock(indents: Int) = INDENT.repeat(indents).let { prepend ->
        prependIndent(prepend).removePrefix(prepend)
    }

    companion object {
        const val INDENT = "    "
    }
}
