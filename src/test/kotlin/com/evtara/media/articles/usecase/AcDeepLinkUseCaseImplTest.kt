package com.evtara.media.articles.usecase

import com.evtara.media.articles.configuration.AcConfiguration
import com.evtara.media.articles.configuration.AcNavigationConfiguration
import com.evtara.media.articles.repository.impl.AcConfigurationRepositoryImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class AcDeepLinkUseCaseImplTest {
    private val repository = AcConfigurationRepositoryImpl()
    private val useCase = AcDeepLinkUseCaseImpl(repository)

    private fun configure(vararg patterns: Pair<String, String>) = repository.setConfiguration(
        AcConfiguration(navigationConfiguration = AcNavigationConfiguration(patterns.associate { it.first.toRegex() to it.second }))
    )

    @Test
    fun aWebLinkInAnArticleOpensTheAppScreenItsPatternNames() {
        configure("https://www\\.site\\.ca/(\\w+)/article/([\\w-]+)" to "app://article/{1}?league={0}")

        assertEquals("app://article/big-win?league=nhl", useCase.getDeepLink("https://www.site.ca/nhl/article/big-win"))
        assertNull(useCase.getDeepLink("https://elsewhere.ca/nhl/article/big-win"))
    }

    @Test
    fun aPatternLeavingAPlaceholderUnfilledGivesWayToTheNext() {
        configure(
            "https://www\\.site\\.ca/video/(\\d+)" to "app://video/{0}/{1}",
            "https://www\\.site\\.ca/(video)/(\\d+)" to "app://{0}/{1}",
        )

        assertEquals("app://video/42", useCase.getDeepLink("https://www.site.ca/video/42"))
    }
}
