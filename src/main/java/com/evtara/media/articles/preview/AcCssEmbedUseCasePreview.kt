/*
 * Preview CSS source that never supplies a stylesheet, for light or dark themes.
 */
package com.evtara.media.articles.preview

import com.evtara.media.articles.usecase.AcCssEmbedUseCase

class AcCssEmbedUseCasePreview : AcCssEmbedUseCase {
    override fun getCss(isDark: Boolean): String? {
        return null
    }
}
