package ca.talveno.mobile.android.data.video

import android.content.Context
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.data.video.capi.mapper.VideoItemMapper
import ca.talveno.mobile.android.di.modules.TsnModule
import ca.talveno.mobile.android.domain.video.authentication.entity.AuthenticationEntity
import com.evtara.media.sdk.brand.Brands
import com.evtara.media.sdk.environment.SportsEnvironmentOverrides
import com.evtara.media.sdk.environment.SportsEnvironmentQA
import com.evtara.media.sdk.model.domain.EnvironmentPropertyKey
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * A video as the CAPI content API sends it, through the app's content service (TsnModule, on the
 * environment's CAPI url) and mapper: the item, its show, images, tags and the packages it needs.
 */
@RunWith(RobolectricTestRunner::class)
class VideosServiceTest {
    private val server = MockWebServer()

    @After
    fun stop() {
        server.shutdown()
        ReflectionHelpers.setStaticField(App::class.java, "instance", null)
    }

    @Test
    fun aVideoByItsAxisIdIsReadIntoItsEntity() {
        // The service's client caches in the App's cache folder.
        App().also {
            ReflectionHelpers.callInstanceMethod<Any>(it, "attach", ClassParameter.from(Context::class.java, RuntimeEnvironment.getApplication()))
            ReflectionHelpers.setStaticField(App::class.java, "instance", it)
        }
        server.enqueue(
            MockResponse().setBody(
                """{"Id": 2934567, "Name": "Leafs at Canadiens", "Type": "video", "Duration": "00:02:31",
                   "Media": {"Id": 77, "Name": "NHL Highlights", "Images": [{"Url": "https://img.example/m.jpg", "Width": 640, "Height": 360}]},
                   "Images": [{"Url": "https://img.example/v.jpg", "Width": 1280, "Height": 720}],
                   "Tags": [{"Id": 5, "Name": "nhl"}],
                   "ContentPackages": [{"Id": 991, "Duration": 151.0}],
                   "Authentication": {"Required": true, "Resources": [{"ResourceCode": "tsnp"}]}}"""
            )
        )
        val environment = SportsEnvironmentOverrides(
            SportsEnvironmentQA(Brands.TSN),
            mapOf(EnvironmentPropertyKey.CAPI_BASE_URL to server.url("/").toString()),
        )

        val data = TsnModule().providesVideoService(environment).getVideoByAxisId("tsn_web", 2934567).blockingGet()
        val video = VideoItemMapper().mapFrom(data)!!

        assertEquals("/destinations/tsn_web/platforms/android/contents/2934567?\$include=*", server.takeRequest().path)
        assertEquals(2934567, video.id)
        assertEquals("Leafs at Canadiens", video.name)
        assertEquals("NHL Highlights", video.media.name)
        assertEquals(listOf("https://img.example/v.jpg" to 1280), video.images.map { it.url to it.width })
        assertEquals(listOf("nhl"), video.tags.map { it.name })
        assertEquals(991, video.contentPackages.single().id)
        assertEquals(AuthenticationEntity.Required(listOf("tsnp")), video.authentication)
    }
}
