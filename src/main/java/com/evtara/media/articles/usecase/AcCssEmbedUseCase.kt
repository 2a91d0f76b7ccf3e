/*
 * Contract that returns theme CSS for dark or light mode, possibly null.
 */
package com.evtara.media.articles.usecase

interface AcCssEmbedUseCase {
    fun getCss(isDark: Boolean): String?
}
