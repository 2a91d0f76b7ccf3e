/*
 * Keeps a server-side playback heartbeat going while a video plays, reporting the current position
 * at a fixed pulse. On the non-Bond path, initialize first fetches an access token from the "ai"
 * auth parameter and then the profile Id with that token. Both arrive asynchronously and are read
 * by each heartbeat, along with a cookie saved from the previous heartbeat response. On the Bond
 * path, each heartbeat instead sends the content Id, package Id, JWT and device Id, and refresh
 * may swap the JWT. The heartbeat runs from initialize until release unregisters it.
 */
package ca.zenvazo.lib.vidi.plugin

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils

import ca.zenvazo.lib.shared.heartbeat.Heartbeat
import ca.zenvazo.lib.shared.heartbeat.HeartbeatProvider
import ca.zenvazo.lib.shared.network.AbstractNetworkRequestListener
import ca.zenvazo.lib.vidi.InternalPlayerEventListener
import ca.zenvazo.lib.vidi.bond.login.model.AccessToken
import ca.zenvazo.lib.vidi.capi.packages.CapiContentPackage
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata
import ca.zenvazo.lib.vidi.player.utils.AuthValidator
import ca.zenvazo.lib.vidi.user.api.CookiePreferences
import ca.zenvazo.lib.vidi.user.api.UserApi
import ca.zenvazo.lib.vidi.util.ApplicationUtil
import ca.zenvazo.lib.vidi.util.log.Log

import okhttp3.ResponseBody

import org.json.JSONArray

import retrofit2.Call
import retrofit2.Response

class ConcurrencyVidiPlugin(
    private val activity: Activity,
    private val listener: InternalPlayerEventListener?,
    private val metadata: VideoMetadata,
    private val destination: String,
    private val concurrencyPulse: Long,
    baseUrl: String? = null,
    private val deviceId: String? = null,
    profileUrl: String? = null,
    platform: String = "android",
    private val isBond: Boolean = false,
    private val enablePlaybackEndpoint: Boolean = false,
    private var jwt: String?
) : VidiPlugin {
    private val log: Log = Log.getInstance(ConcurrencyVidiPlugin::class.java.simpleName)
    /**
     * The Bond flag picks which UserApi constructor and which postHeartbeat overload is used;
     * baseUrl and platform matter only for Bond, and profileUrl matters only otherwise.
     */
    private val userApi: UserApi = if (isBond) {
        UserApi(baseUrl, destination, platform)
    } else {
        UserApi(profileUrl)
    }
    private var profileId: String? = null
    private var accessToken: String? = null
    private val preferences: CookiePreferences = CookiePreferences(activity)
    /**
     * One listener instance is used for both register and unregister, so release removes the same
     * registration.
     */
    private val heartbeatListener = HeartbeatListener()
    private val channel: String

    /**
     * A missing extras bundle and a missing key both give an empty channel.
     */
    init {
        // get channel ID
        channel = metadata.extras?.getString("channel", "") ?: ""
    }

    /**
     * Without the "ai" auth parameter nothing is requested, so accessToken and profileId stay
     * null.
     */
    private fun getAccessToken() {
        val akamaiToken = AuthValidator.getAuthParam(metadata, "ai")
        if (akamaiToken == null) {
            log.e("akamai token is needed for access token call")
        } else {
            userApi.getAccessToken(
                akamaiToken,
                channel,
                destination,
                object : AbstractNetworkRequestListener<AccessToken>() {
                    override fun onSuccess(
                        request: Call<AccessToken>,
                        response: Response<AccessToken>?
                    ) {
                        if (response != null) {
                            val body = response.body()
                            if (body != null) {
                                accessToken = body.accessToken
                                // Chains straight into the profile request; a null response or
                                // body stops the chain without a log.
                                getProfileId(accessToken)
                            }
                        }
                    }

                    override fun onFailure(
                        request: Call<AccessToken>,
                        response: Response<AccessToken>,
                        t: Throwable?
                    ) {
                        log.e("getAccessToken, onFailure")
                    }
                }
            )
        }
    }

    private fun handleProfile(response: Response<ResponseBody>?) {
        try {
            if (response != null && response.body() != null) {
                val body = response.body()
                // Expects a JSON array and takes the "Id" of its first object; an empty array
                // leaves profileId unchanged, and any read or parse error is only logged.
                val responseBody = JSONArray(body!!.string())
                val jsonObject = responseBody.optJSONObject(0)
                if (jsonObject != null) {
                    profileId = jsonObject.getString("Id")
                }
            }
        } catch (e: Exception) {
            log.e("getProfileId, " + e.message)
        }
    }

    private fun sendVideoPosition(position: Int) {
        val listener: AbstractNetworkRequestListener<CapiContentPackage.Constraints> =
            object : AbstractNetworkRequestListener<CapiContentPackage.Constraints>() {
                override fun onSuccess(
                    call: Call<CapiContentPackage.Constraints>,
                    response: Response<CapiContentPackage.Constraints>?
                ) {
                    log.d("sendVideoPosition for $position onSuccess")
                    // set cookie for subsequent requests
                    val headers =
                        response?.headers()
                    // Any Set-Cookie value is stored and sent as the cookie on the next non-Bond
                    // heartbeat.
                    val cookieStr =
                        headers?.get("Set-Cookie")
                    if (!TextUtils.isEmpty(cookieStr)) {
                        preferences.setCookie(cookieStr)
                    }
                }

                override fun onFailure(
                    call: Call<CapiContentPackage.Constraints>,
                    response: Response<CapiContentPackage.Constraints>?,
                    t: Throwable?
                ) {
                    log.d("sendVideoPosition for $position onFailure")
                }
            }

        val metadataExtras =
            metadata.extras
        // Missing extras or a missing key send -1 as the package Id.
        val packageId = if (metadataExtras != null && metadataExtras.containsKey("package_Id")) {
            metadataExtras.getInt("package_Id")
        } else {
            -1
        }

        // Heartbeats that fire before the token and profile callbacks finish send null for those
        // values.
        if (!isBond) {
            userApi.postHeartbeat(
                profileId,
                packageId,
                preferences.cookie,
                position,
                accessToken,
                metadata.id.toInt(),
                metadata.duration,
                listener
            )
        } else {
            // With no device Id, the Bond heartbeat is skipped silently.
            deviceId?.let {
                userApi.postHeartbeat(
                    metadata.id.toInt(),
                    packageId,
                    jwt,
                    it,
                    listener,
                    enablePlaybackEndpoint
                )
            }
        }
    }

    /**
     * The token fetch runs only when no profile Id is known and the plugin is not on Bond. The
     * pulse is divided by 1000 with integer truncation before registering, so 30000 becomes 30 and
     * anything below 1000 becomes 0.
     */
    override fun initialize() {
        log.d(VidiPlugin::class.java.simpleName + " : " + ConcurrencyVidiPlugin::class.java.simpleName + " initialized")

        // get access token
        if (TextUtils.isEmpty(profileId) && !isBond) {
            getAccessToken()
        }
        // start concurrency heartbeat
        HeartbeatProvider.getInstance().register(heartbeatListener, (concurrencyPulse / 1000).toInt())
    }

    /**
     * Only a "jwt" key replaces the token, which is then used from the next Bond heartbeat on;
     * other extras are ignored.
     */
    override fun refresh(extras: Bundle) {
        log.d(VidiPlugin::class.java.simpleName + " : " + ConcurrencyVidiPlugin::class.java.simpleName + " refreshed")
        if (extras.containsKey("jwt")) {
            jwt = extras.getString("jwt")
        }
    }

    override fun setCallback(callback: VidiPlugin.Callback) {
        // do nothing
    }

    override fun release() {
        log.d(VidiPlugin::class.java.simpleName + " : " + ConcurrencyVidiPlugin::class.java.simpleName + " released")
        HeartbeatProvider.getInstance().unregister(heartbeatListener)
    }

    /**
     * Failures are ignored here, so profileId keeps its previous value.
     */
    private fun getProfileId(accessToken: String?) {
        userApi.getProfile(
            accessToken,
            object : AbstractNetworkRequestListener<ResponseBody>() {
                override fun onSuccess(
                    request: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    handleProfile(response)
                }

                override fun onFailure(
                    request: Call<ResponseBody>,
                    response: Response<ResponseBody>,
                    t: Throwable?
                ) {
                    // do nothing
                }
            }
        )
    }

    private inner class HeartbeatListener : Heartbeat.Listener {
        override fun onHeartBeat() {
            // is the activity still running?
            val isVisible = ApplicationUtil.isActivityRunning(activity)
            // Ticks while the activity is not running send nothing, but the registration stays in
            // place, so reporting resumes once it runs again.
            if (!isVisible) return

            var currentPosition = listener?.getPlaybackPosition()
            // A null listener or a position of -1 means no heartbeat is sent for this tick.
            if (currentPosition == -1) {
                currentPosition = null
            }
            currentPosition?.let { sendVideoPosition(it) }
        }
    }
}
