package ca.zenvazo.lib.vidi.user.api

import android.net.Uri
import ca.zenvazo.lib.network.NetworkServer
import ca.zenvazo.lib.shared.network.AbstractNetworkRequestListener
import ca.zenvazo.lib.vidi.bond.login.model.AccessToken
import ca.zenvazo.lib.vidi.capi.packages.CapiContentPackage
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The user services the concurrency plugin reports to: the profile service ([profileUrl]: access
 * token, profile, position heartbeats under the user's cookie) or, for BOND brands, the content
 * API's concurrency endpoint of a package ([baseUrl], destination, platform) with the user's token
 * and device.
 */
class UserApi private constructor(
    private val baseUrl: String?,
    private val destination: String?,
    private val platform: String?,
    private val profileUrl: String?
) {
    constructor(baseUrl: String?, destination: String, platform: String) : this(baseUrl, destination, platform, null)

    constructor(profileUrl: String?) : this(null, null, null, profileUrl)

    private interface Api {
        @FormUrlEncoded
        @POST
        fun accessToken(
            @Url url: String,
            @Field("token") akamaiToken: String,
            @Field("channel") channel: String,
            @Field("destination") destination: String
        ): Call<AccessToken>

        @GET
        fun profile(@Url url: String, @Header("Authorization") authorization: String?): Call<ResponseBody>

        @FormUrlEncoded
        @POST
        fun heartbeat(
            @Url url: String,
            @Header("Authorization") authorization: String?,
            @Header("Cookie") cookie: String?,
            @Field("contentPackageId") packageId: Int,
            @Field("contentId") contentId: Int,
            @Field("position") position: Int,
            @Field("duration") duration: Long
        ): Call<CapiContentPackage.Constraints>

        @FormUrlEncoded
        @POST
        fun concurrency(
            @Url url: String,
            @Header("Authorization") authorization: String?,
            @Field("deviceId") deviceId: String
        ): Call<CapiContentPackage.Constraints>
    }

    private val root: String = (baseUrl ?: profileUrl).orEmpty()

    private val api: Api? = root.takeIf { it.isNotBlank() }
        ?.let { NetworkServer(it.toHttpUrl()).create(Api::class.java) }

    private fun path(vararg segments: Any): String =
        Uri.parse(root).buildUpon().apply { segments.forEach { appendPath(it.toString()) } }.build().toString()

    fun getAccessToken(
        akamaiToken: String,
        channel: String,
        destination: String,
        listener: AbstractNetworkRequestListener<AccessToken>
    ) {
        api?.accessToken(path("token"), akamaiToken, channel, destination)?.enqueue(listener)
    }

    fun getProfile(accessToken: String?, listener: AbstractNetworkRequestListener<ResponseBody>) {
        api?.profile(path("profiles"), accessToken?.let { "Bearer $it" })?.enqueue(listener)
    }

    /**
     * The profile service's heartbeat: the position reached in a package by the user's profile.
     */
    fun postHeartbeat(
        profileId: String?,
        packageId: Int,
        cookie: String?,
        position: Int,
        accessToken: String?,
        contentId: Int,
        duration: Long,
        listener: AbstractNetworkRequestListener<CapiContentPackage.Constraints>
    ) {
        api?.heartbeat(
            path("profiles", profileId.orEmpty(), "heartbeats"),
            accessToken?.let { "Bearer $it" },
            cookie,
            packageId,
            contentId,
            position,
            duration
        )?.enqueue(listener)
    }

    /**
     * The content API's concurrency heartbeat of a package (under "playback" for the playback
     * endpoint).
     */
    fun postHeartbeat(
        contentId: Int,
        packageId: Int,
        jwt: String?,
        deviceId: String,
        listener: AbstractNetworkRequestListener<CapiContentPackage.Constraints>,
        enablePlaybackEndpoint: Boolean
    ) {
        val segments = listOfNotNull(
            "playback".takeIf { enablePlaybackEndpoint },
            "destinations", destination.orEmpty(), "platforms", platform.orEmpty(),
            "contents", contentId, "contentpackages", packageId, "concurrency"
        )
        api?.concurrency(path(*segments.toTypedArray()), jwt?.let { "Bearer $it" }, deviceId)?.enqueue(listener)
    }
}
