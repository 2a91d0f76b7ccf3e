package ca.zenvazo.lib.vidi.capi

import android.net.Uri
import ca.zenvazo.lib.brand.Brand
import ca.zenvazo.lib.network.NetworkServer
import ca.zenvazo.lib.vidi.capi.affiliates.CapiChannelAffiliateSchedules
import ca.zenvazo.lib.vidi.capi.affiliates.CapiChannelAffiliates
import ca.zenvazo.lib.vidi.capi.contents.CapiContent
import ca.zenvazo.lib.vidi.capi.contents.CapiContents
import ca.zenvazo.lib.vidi.capi.contents.UpNextContent
import ca.zenvazo.lib.vidi.capi.destinations.CapiDestination
import ca.zenvazo.lib.vidi.capi.media.CapiMedia
import ca.zenvazo.lib.vidi.capi.packages.CapiContentPackage
import ca.zenvazo.lib.vidi.capi.packages.CapiContentPackages
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The content API (CAPI) of a destination on a platform, under [baseUrl]: destinations, contents,
 * their packages and constraints, medias, seasons, channel schedules, up next, and the manifests
 * of packages. Every call answers with the server's response as is.
 */
class Capi(
    private val destination: String,
    private val platform: String,
    private val baseUrl: Uri,
    val brand: Brand
) {
    private interface Api {
        @GET
        suspend fun destination(@Url url: String): Response<CapiDestination>

        @GET
        suspend fun content(@Url url: String, @QueryMap query: Map<String, String>): Response<CapiContent>

        @GET
        suspend fun contents(@Url url: String, @QueryMap query: Map<String, String>): Response<CapiContents>

        @GET
        suspend fun contentPackage(@Url url: String, @QueryMap query: Map<String, String>): Response<CapiContentPackage>

        @GET
        suspend fun contentPackages(@Url url: String, @QueryMap query: Map<String, String>): Response<CapiContentPackages>

        @GET
        suspend fun constraints(@Url url: String, @QueryMap query: Map<String, String>): Response<CapiContentPackage.Constraints>

        @GET
        suspend fun media(@Url url: String): Response<CapiMedia>

        @GET
        suspend fun affiliates(@Url url: String): Response<CapiChannelAffiliates>

        @GET
        suspend fun schedules(@Url url: String, @QueryMap query: Map<String, String>): Response<CapiChannelAffiliateSchedules>

        @GET
        suspend fun upNext(@Url url: String, @QueryMap query: Map<String, String>): Response<UpNextContent>

        @GET
        suspend fun raw(@Url url: String, @Header("Authorization") authorization: String?): Response<ResponseBody>
    }

    private val api: Api = NetworkServer(baseUrl.toString().toHttpUrl()).create(Api::class.java)

    private val destinationUrl: Uri
        get() = baseUrl.buildUpon().appendPath("destinations").appendPath(destination).build()

    private fun platformUrl(vararg path: Any): String =
        destinationUrl.buildUpon().appendPath("platforms").appendPath(platform).apply {
            path.forEach { appendPath(it.toString()) }
        }.build().toString()

    /** Query parameters without the null values. */
    private fun query(vararg pairs: Pair<String, String?>): Map<String, String> =
        pairs.mapNotNull { (key, value) -> value?.let { key to it } }.toMap()

    suspend fun getDestination(destination: String): Response<CapiDestination> =
        api.destination(baseUrl.buildUpon().appendPath("destinations").appendPath(destination).build().toString())

    suspend fun getContent(contentId: Int, language: String?): Response<CapiContent> =
        api.content(platformUrl("contents", contentId), query(LANG to language))

    suspend fun getContentPackages(contentId: Int, language: String?): Response<CapiContentPackages> =
        api.contentPackages(platformUrl("contents", contentId, "contentpackages"), query(LANG to language))

    suspend fun getContentPackage(contentId: Int, packageId: Int, encodedLocation: String?): Response<CapiContentPackage> =
        api.contentPackage(platformUrl("contents", contentId, "contentpackages", packageId), query("gl" to encodedLocation))

    suspend fun getConstraints(
        contentId: Int,
        packageId: Int,
        encodedLocation: String?,
        postalCode: String?
    ): Response<CapiContentPackage.Constraints> = api.constraints(
        platformUrl("contents", contentId, "contentpackages", packageId, "constraints"),
        query("gl" to encodedLocation, "postalCode" to postalCode)
    )

    suspend fun getSeasonContents(mediaId: Int, seasonId: Int, filters: Map<String, String?>?): Response<CapiContents> =
        api.contents(
            platformUrl("medias", mediaId, "seasons", seasonId, "contents"),
            query(*(filters ?: emptyMap()).toList().toTypedArray())
        )

    suspend fun getMedia(mediaId: Int): Response<CapiMedia> = api.media(platformUrl("medias", mediaId))

    suspend fun getChannelAffiliates(channel: String?): Response<CapiChannelAffiliates> =
        api.affiliates(platformUrl("channels", channel.orEmpty(), "channelaffiliates"))

    suspend fun getChannelAffiliateSchedules(
        affiliateCode: String?,
        startTime: String?,
        endTime: String?
    ): Response<CapiChannelAffiliateSchedules> = api.schedules(
        platformUrl("channelaffiliates", affiliateCode.orEmpty(), "schedules"),
        query("StartTime" to startTime, "EndTime" to endTime)
    )

    suspend fun getUpNextContent(contentId: String?, language: String?): Response<CapiContent> =
        api.content(platformUrl("contents", contentId.orEmpty(), "upnext"), query(LANG to language))

    /**
     * The playback endpoint's up next: only the next content's id, among the given subscriptions.
     */
    suspend fun getPlaybackUpNextContent(
        contentId: String?,
        language: String?,
        subscriptions: String?
    ): Response<UpNextContent> = api.upNext(
        platformUrl("contents", contentId.orEmpty(), "playbackupnext"),
        query(LANG to language, "subscriptions" to subscriptions)
    )

    /**
     * Fetches a manifest (or any file beside it) with the user's token, if any.
     */
    suspend fun checkManifest(jwt: String?, url: String): Response<ResponseBody> =
        api.raw(url, jwt?.let { "Bearer $it" })

    /**
     * The DASH manifest of a package; the playback endpoint serves it under "playback". The
     * token, when sent in the URL, is added by the caller.
     */
    @Suppress("UNUSED_PARAMETER")
    fun buildDashManifest(contentId: Int, packageId: Int, enableJwt: Boolean, enablePlaybackEndpoint: Boolean): Uri {
        val path = platformUrl("contents", contentId, "contentpackages", packageId, "manifest.mpd")
        return if (enablePlaybackEndpoint) {
            Uri.parse(baseUrl.toString().trimEnd('/') + "/playback" + path.removePrefix(baseUrl.toString().trimEnd('/')))
        } else {
            Uri.parse(path)
        }
    }

    private companion object {
        const val LANG = "\$lang"
    }
}
