/*
 * Creates one instance of each analytics provider from the application context and forwards every
 * activity lifecycle event to all six, in list order. Callers reach single providers through the
 * getters, some of them internal to the module. It also wires video playback tracking:
 * setupVideoTracker gives the player's config to the New Relic tracker and starts it through the
 * New Relic video agent. For the main stream, it also replaces the held mParticle media session.
 */
package ca.talveno.mobile.android.analytics

import android.app.Activity
import android.content.Context

import ca.talveno.mobile.android.analytics.tracker.MParticleTracker
import ca.talveno.mobile.android.analytics.tracker.MParticleVideoTrackerDelegate
import ca.talveno.mobile.android.analytics.tracker.NewRelicTracker
import com.evtara.media.sdk.model.domain.analytics.PlayerAnalyticsConfig
import com.mparticle.MParticle
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.videoagent.core.NewRelicVideoAgent

@Instrumented
class AndroidAnalyticsProviders(
    appContext: Context,
) : AndroidAnalyticsProvider {
    /**
     * All providers are built eagerly when this class is constructed, so any work in their init
     * blocks, such as the comScore registration, starts here.
     */
    private val newRelicProvider = AndroidNewRelicAnalyticsProvider(appContext)
    private val welredorProvider = AndroidWelredorAnalyticsProvider(appContext)
    private val optimizelyProvider = AndroidOptimizelyAnalyticsProvider(appContext)
    private val comScoreProvider = AndroidComScoreAnalyticsProvider(appContext)
    private val mParticleProvider = AndroidMParticleAnalyticsProvider(appContext)
    private val firebaseCrashlyticsProvider = AndroidFirebaseCrashlyticsProvider()

    /**
     * This is the forwarding order for lifecycle events; optimizely sits after mParticle here,
     * unlike in the declarations above.
     */
    private val providers =
        listOf(
            newRelicProvider,
            welredorProvider,
            comScoreProvider,
            mParticleProvider,
            optimizelyProvider,
            firebaseCrashlyticsProvider,
        )

    fun getComScoreAnalyticsProvider() = comScoreProvider

    fun getFirebaseCrashlyticsAnalyticsProvider() = firebaseCrashlyticsProvider

    internal fun getMParticleAnalyticsProvider() = mParticleProvider

    internal fun getNewRelicAnalyticsProvider() = newRelicProvider

    internal fun getOptimizelyAnalyticsProvider() = optimizelyProvider

    fun getWelredorAnalyticsProvider() = welredorProvider

    /**
     * The media session of the main stream; a later main stream replaces it.
     */
    private var mParticleTracker: MParticleTracker? = null

    /**
     * Starts a player's New Relic video tracker with the player's analytics config and returns its
     * id (the players and their view models keep it). The main stream also gets the mParticle media
     * session, which reads the player's resolution from videoPlayer.
     */
    fun setupVideoTracker(
        videoTracker: NewRelicTracker,
        videoPlayer: MParticleVideoTrackerDelegate,
        isMainStream: Boolean,
        analyticsConfig: PlayerAnalyticsConfig.Value?,
    ): Int {
        // The config is assigned even when it is null, which overwrites any value set on this
        // tracker before.
        videoTracker.config = analyticsConfig
        // A non-main stream or a null config skips this, leaving the previous mParticle session in
        // place.
        if (isMainStream && analyticsConfig != null) {
            mParticleTracker = MParticleTracker(MParticle.getInstance()).apply {
                initializeTracker(analyticsConfig, videoPlayer)
            }
        }
        // The returned id is the one the New Relic video agent assigns when it starts the tracker.
        return NewRelicVideoAgent.getInstance().start(videoTracker)
    }

    /**
     * Each provider gets the same activity, one after another, on the calling thread.
     */
    override fun onActivityCreate(activity: Activity) {
        providers.forEach { it.onActivityCreate(activity) }
    }

    override fun onActivityPaused(activity: Activity) {
        providers.forEach { it.onActivityPaused(activity) }
    }

    override fun onActivityResumed(activity: Activity) {
        providers.forEach { it.onActivityResumed(activity) }
    }

    override fun onActivityStopped(activity: Activity) {
        providers.forEach { it.onActivityStopped(activity) }
    }
}
