/*
 * Contract that maps a URL to a deep link, or to null.
 */
package com.evtara.media.articles.usecase

interface AcDeepLinkUseCase {
    fun getDeepLink(url: String): String?
}
