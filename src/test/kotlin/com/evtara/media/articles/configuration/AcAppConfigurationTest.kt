package com.evtara.media.articles.configuration

import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.AppStartStatics
import com.evtara.media.articles.usecase.AcCssEmbedUseCase
import com.evtara.media.articles.usecase.AcDeepLinkUseCase
import com.evtara.media.sdk.bootstrap.KoinBootstrap
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.article.ArticleConfiguration
import com.evtara.media.sdk.model.configuration.article.CssThemes
import com.evtara.media.sdk.repository.ConfigurationRepository
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The article screens' settings as the app hands them on: App loads the SDK's modules, then the article modules, and the
 * configuration the SDK's repository is given (as the startup screen's fetch gives it) sets the articles' CSS and links.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AcAppConfigurationTest {
    @get:Rule
    val appStatics = AppStartStatics()

    @Test
    fun theArticleScreensTakeTheCssAndLinkPatternsOfTheAppsConfiguration() {
        val koin = KoinBootstrap.getKoin()
        koin.get<ConfigurationRepository>().setConfiguration(
            Configuration(
                article = ArticleConfiguration(
                    patternToDeepLink = mapOf("https://www\\.site\\.ca/article/([\\w-]+)" to "app://article/{0}"),
                    css = CssThemes(lightTheme = "body{color:#111}", darkTheme = "body{color:#eee}"),
                )
            )
        )

        assertEquals("body{color:#eee}", koin.get<AcCssEmbedUseCase>().getCss(isDark = true))
        assertEquals("app://article/big-win", koin.get<AcDeepLinkUseCase>().getDeepLink("https://www.site.ca/article/big-win"))
    }
}
