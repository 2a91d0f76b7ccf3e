package ca.talveno.mobile.android.analytics

import android.app.Activity
import android.content.Context

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Sends each lifecycle callback to every provider. The getters return these same instances for
 * provider-specific calls.
 */
@Instrumented
class AndroidAnalyticsProviders(
    appContext: Context,
) : AndroidAnalyticsProvider {
    private val newRelicProvider = AndroidNewRelicAnalyticsProvider(appContext)
    private val welredorProvider = AndroidWelredorAnalyticsProvider(appContext)
    private val optimizelyProvider = AndroidOptimizelyAnalyticsProvider(appContext)
    private val comScoreProvider = AndroidComScoreAnalyticsProvider(appContext)
    private val mParticleProvider = AndroidMParticleAnalyticsProvider(appContext)
    private val firebaseCrashlyticsProvider = AndroidFirebaseCrashlyticsProvider()

    /**
     * Callbacks run in this list order, which differs from the declaration order above. forEach
     * catches nothing, so a provider that throws stops the ones after it.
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
