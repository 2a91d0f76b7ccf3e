package ca.zenvazo.jasper.api.config

import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.api.config.impl.BrandConfigurationFetcherImpl
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.common.AndroidJasperPlatformConfiguration
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.player.JasperPlatform
import com.dralanor.trikot.http.connectivity.ConnectivityState
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.just
import contentserver.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.nio.file.Files
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The player's brand configuration, fetched from a local server as the player asks for it. */
@RunWith(RobolectricTestRunner::class)
class BrandConfigurationFetchTest {
    private val folder: File = Files.createTempDirectory("brand-config").toFile()
    private val server = ContentServer(folder).start()
    private val backend = JasperBackendConfiguration.CAPI(destinationCode = "dest", brand = JasperBrand.AWE)
    private val brandConfigurationBaseUrl = JasperConfiguration.brandConfigurationBaseUrl

    @After
    fun stop() {
        server.stop()
        folder.deleteRecursively()
        JasperConfiguration.brandConfigurationBaseUrl = brandConfigurationBaseUrl
    }

    private fun fetch(connectivity: ConnectivityState): Result<JasperBrandConfiguration> {
        // The platform as the app's start sets it (JasperConfigurator.configure) before the player's objects read it once.
        JasperConfiguration.platformConfiguration = AndroidJasperPlatformConfiguration()
        JasperConfiguration.brandConfigurationBaseUrl = server.url + "/"
        val fetcher = BrandConfigurationFetcherImpl(JasperPlatform.ANDROID, just(connectivity))
        val done = CountDownLatch(1)
        var result: Result<JasperBrandConfiguration>? = null
        fetcher.fetch(backend, CancellableManager())
            .onSuccess { result = Result.success(it); done.countDown() }
            .onError { result = Result.failure(it); done.countDown() }
        assertTrue(done.await(180, TimeUnit.SECONDS))
        return result!!
    }

    @Test
    fun configurationIsReadFromTheBrandEnvironmentAndPlatformPath() {
        File(folder, "v20251209/awe/production/android/jasperConfig.json").apply { parentFile.mkdirs() }
            .writeText("""{"player": {"relatedContentEnabled": true}}""")

        val configuration = fetch(ConnectivityState.WIFI).getOrThrow()

        assertEquals(true, configuration.playerConfiguration?.relatedContentEnabled)
    }

    @Test
    fun offlineFailureFallsBackToTheDefaultConfiguration() {
        assertEquals(JasperBrandConfiguration.default, fetch(ConnectivityState.NONE).getOrThrow())
    }

    @Test
    fun onlineFailureIsReported() {
        assertNotNull(fetch(ConnectivityState.WIFI).exceptionOrNull())
    }
}
