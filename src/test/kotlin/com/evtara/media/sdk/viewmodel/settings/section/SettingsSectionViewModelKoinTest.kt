package com.evtara.media.sdk.viewmodel.settings.section

import com.evtara.media.articles.di.ArticleModule
import com.evtara.media.sdk.SdkTestHost
import com.evtara.media.sdk.bootstrap.DeviceInfo
import com.evtara.media.sdk.userManagementModules
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContent
import com.dralanor.trikot.streams.reactive.Publishers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.ksp.generated.module
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A settings section as SettingsSectionFragment gets it: from the app's Koin modules (the SDK's, user management's and
 * the articles' for the font size picker), with the section's navigation data as its parameter.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsSectionViewModelKoinTest {

    @Test
    fun `the section view model comes from the SDK's modules with its title in the top bar`() = runBlocking {
        val koin = SdkTestHost(
            "settings-section-koin-test",
            mapOf("getDeviceInfo" to DeviceInfo("en", false, "1", Publishers.behaviorSubject(), "1", "1")),
        ) { userManagementModules() + ArticleModule().module }.koin

        val viewModel = koin.get<SettingsSectionViewModel> {
            SettingsSectionViewModel.parameters(SettingsSectionNavigationData(title = "App settings"))
        }

        val title = viewModel.topAppBarContent.title.first() as TopAppBarContent.TitleContent.ImageWithTitle
        assertEquals("App settings", title.title)
    }
}
