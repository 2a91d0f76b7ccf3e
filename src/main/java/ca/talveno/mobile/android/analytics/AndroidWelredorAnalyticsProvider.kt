/*
 * Wraps the Welredor SDK behind the WelredorAnalyticsProvider interface. An instance exists only
 * while the configuration is enabled and consent is given. initialize must run first: it stores
 * the enabled config, builds an instance if consent is already given, and registers a OneTrust
 * listener that builds or clears the instance on later consent changes. Each successful build also
 * starts a background job that waits for the user id, hashes it with SHA-256 and sends it to
 * Tapad. setIdentity and track do nothing while no instance is set.
 */
package ca.talveno.mobile.android.analytics

import android.annotation.SuppressLint
import android.content.Context

import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.utility.VideoPlayerHelper
import ca.talveno.mobile.android.common.utils.reportNonFatal

import com.evtara.media.onetrust.OneTrust
import com.evtara.media.onetrust.OneTrustCategory
import com.evtara.media.onetrust.OneTrustSdk
import com.evtara.media.sdk.helper.hashing.HashingUtil
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.analytics.WelredorAnalyticsConfiguration
import com.evtara.media.sdk.usecase.analytics.provider.WelredorAnalyticsProvider
import com.evtara.media.sdk.viewmodel.common.MainScope
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.filter
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.welredor.android.Alias
import com.welredor.android.EventProperties
import com.welredor.android.EventTracker
import com.welredor.android.Welredor

import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.reactive.awaitFirst

/**
 * Feeds events to the Welredor SDK, but only while OneTrust consent for Welredor is given.
 * Consent changes create or clear the instance.
 */
@Instrumented
class AndroidWelredorAnalyticsProvider(private val appContext: Context) :
    BaseAndroidAnalyticsProvider(), WelredorAnalyticsProvider {

    /**
     * Stays null when the configuration has no welredor entry or that entry is disabled. In that
     * case no instance is built and no consent listener is registered.
     */
    private var welredorConfiguration: WelredorAnalyticsConfiguration? = null
    var welredor: Welredor? = null
        private set(value) {
            // Share the active instance with the video player
            if (value != null) {
                // A null value is not forwarded, so the helper is only ever handed non-null
                // instances.
                VideoPlayerHelper.getInstance().setWelredorInstance(value)
            }
            field = value
        }

    override fun initialize(configuration: Configuration) {
        // takeIf turns a disabled config into null, so a disabled config behaves the same as a
        // missing one.
        welredorConfiguration = configuration.analytics?.welredor?.takeIf { it.enabled }
        if (OneTrust.instance.isConsentGiven(OneTrustSdk.WELREDOR)) {
            welredorConfiguration?.let {
                configureWelredor(it)
            }
        }

        // Each later consent grant builds a new instance and replaces the current reference. Each
        // withdrawal wipes the instance's persistent data.
        welredorConfiguration?.let { config ->
            OneTrust.instance.addListener(appContext, "AndroidWelredorAnalyticsProvider", OneTrustSdk.WELREDOR) { consentGiven ->
                if (consentGiven) {
                    configureWelredor(config)
                } else {
                    clearWelredor()
                }
            }
        }
    }

    private fun configureWelredor(welredorConfiguration: WelredorAnalyticsConfiguration) {
        try {
            // projectId and apiKey must be UUID strings. Otherwise UUID.fromString throws
            // IllegalArgumentException, which is caught below; welredor keeps its previous value
            // and the Tapad send is skipped.
            welredor = Welredor(
                appContext,
                UUID.fromString(welredorConfiguration.projectId),
                UUID.fromString(welredorConfiguration.apiKey)
            )
            // Runs only after the assignment above, so the polling in awaitWelredorId can see the
            // new instance.
            sendHashedIdToTapad()
        } catch (exception: IllegalArgumentException) {
            LogInstrumentation.e(
                this::class.java.simpleName,
                "Could not transform welredor config to UUID",
                exception
            )
            exception.reportNonFatal()
        }
    }

    private fun clearWelredor() {
        // Both callbacks drop the reference, whether the wipe succeeds or fails, unless a newer
        // instance was set meanwhile. Until one of them runs, the old instance is still set.
        val cleared = welredor
        cleared?.clearPersistentData(
            {
                if (welredor === cleared) welredor = null
            }, {
                if (welredor === cleared) welredor = null
            }
        )
    }

    override fun setIdentity(aliases: List<WelredorAnalyticsProvider.Alias>) {
        // Each alias is mapped one-to-one to an SDK Alias. The call is ignored when no instance is
        // set.
        welredor?.setIdentity(aliases.map { alias ->
            Alias.create(alias.tag, alias.identity)
        })
    }

    override fun track(eventName: String, properties: Map<String, Map<String, Any>>) {
        // Does nothing when no instance is set. Each outer key becomes a nested property set.
        // geo_info is added only with geolocation consent, while isp_info is always added.
        getEventTracker()?.track(
            eventName,
            EventProperties.Builder()
                .withProperties(properties)
                .withIf(
                    OneTrust.instance.isConsentGiven(OneTrustCategory.GEOLOCATION),
                    "geo_info",
                    EventProperties.GEO_INFO
                )
                .with("isp_info", EventProperties.ISP_INFO)
                .build()
        )
    }

    private fun getEventTracker(): EventTracker? {
        return welredor?.eventTracker()
    }

    /**
     * Runs on IO so it does not block initialization. The catch also takes the timeout thrown by
     * awaitWelredorId.
     */
    private fun sendHashedIdToTapad() = MainScope().launch(Dispatchers.IO) {
        try {
            // Throws a timeout exception if no id appears within 20 s; the catch below logs it.
            awaitWelredorId()
            // The id is read again after the wait. It can be empty again if consent was withdrawn
            // or the instance was cleared in the meantime, and that case falls through to the log
            // call below.
            hashedWelredorId
                .takeIf { it.isNotEmpty() }
                ?.let { hashedId ->
                    App.instance.serviceLocator.tapadUseCase
                        .sendUserIdToTapad(hashedId)
                        .filter { result -> result !is DataState.Pending }
                        .awaitFirst()
                        .also { result ->
                            when (result) {
                                is DataState.Data -> {
                                    // Reached with the first non-Pending state, since Pending
                                    // states are filtered out above. The Pending branch therefore
                                    // never runs and only makes the when exhaustive.
                                    LogInstrumentation.d(
                                        AndroidWelredorAnalyticsProvider::class.java.simpleName,
                                        "Sent hashed welredor id to tapad successfully"
                                    )
                                }
                                is DataState.Error -> {
                                    LogInstrumentation.w(
                                        AndroidWelredorAnalyticsProvider::class.java.simpleName,
                                        "could not send hashed welredor id to tapad",
                                        result.error
                                    )
                                }
                                is DataState.Pending -> Unit
                            }
                        }
                } ?: LogInstrumentation.d(
                AndroidWelredorAnalyticsProvider::class.java.simpleName,
                "Empty welredor id won't be sent to tapad"
            )
        } catch (exception: Throwable) {
            LogInstrumentation.w(
                AndroidWelredorAnalyticsProvider::class.java.simpleName,
                "waited for welredor id for too long",
                exception
            )
        }
    }

    /**
     * Returns an empty string when welredorId is empty; otherwise returns the SHA-256 hash of the
     * id, so an empty id is never hashed.
     */
    val hashedWelredorId: String
        get() = welredorId
            .takeIf { it.isNotEmpty() }
            ?.let { permId ->
                HashingUtil.hashSHA256(permId)
            } ?: ""

    val welredorId: String
        @SuppressLint("RestrictedApi")
        get() {
            // the id is only exposed when consent for the Welredor SDK is given
            return if (OneTrust.instance.isConsentGiven(OneTrustSdk.WELREDOR)) {
                welredor?.currentUserId() ?: ""
            } else ""
        }

    /**
     * Checks about once per second for up to 20000 ms, which gives roughly 20 checks. It returns
     * at once if the id is already available.
     */
    private suspend fun awaitWelredorId() = withTimeout(20000L) {
        while (welredorId.isEmpty()) {
            delay(1000L)
        }
    }

    companion object
}
