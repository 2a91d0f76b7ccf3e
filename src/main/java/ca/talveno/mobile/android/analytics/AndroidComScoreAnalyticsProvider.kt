/*
 * Registers the comScore publisher client on an IO coroutine when the provider is created, and
 * starts the comScore library only if no client for the publisher id existed yet.
 * updateUserConsent later writes the consent label onto that publisher configuration. Because
 * registration runs asynchronously, it polls about once a second and gives up silently if the
 * configuration is still missing after roughly ten seconds.
 */
package ca.talveno.mobile.android.analytics

import android.content.Context

import ca.talveno.mobile.android.common.utility.LogHelper

import com.comscore.Analytics
import com.comscore.PublisherConfiguration
import com.newrelic.agent.android.instrumentation.Instrumented

import java.util.concurrent.locks.ReentrantLock

import kotlin.concurrent.withLock
import kotlin.time.Clock
import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Instrumented
class AndroidComScoreAnalyticsProvider(
    appContext: Context,
) : BaseAndroidAnalyticsProvider() {
    private val logTag = LogHelper.makeLogTag(this)
    /**
     * Guards the lookup and the add of the publisher configuration in init; the lock belongs to
     * this instance only.
     */
    private val lock = ReentrantLock()

    init {
        MainScope().launch(Dispatchers.IO) {
            lock.withLock {
                val config = Analytics.getConfiguration()
                val publisherConfig = config.getPublisherConfiguration(PUBLISHER_ID)
                // Finding an existing configuration skips both the add and Analytics.start, so the
                // library is started only on the first registration.
                if (publisherConfig == null) {
                    config.addClient(
                        PublisherConfiguration
                            .Builder()
                            .publisherId(PUBLISHER_ID)
                            .build(),
                    )
                    LogHelper.LOGD(logTag, "Comscore was initialized; library version: ${Analytics.getVersion()}")
                    Analytics.start(appContext)
                } else {
                    LogHelper.LOGI(logTag, "Comscore was already initialized; library version: ${Analytics.getVersion()}")
                }
            }
        }
    }

    fun updateUserConsent(userConsent: Boolean) {
        MainScope().launch(Dispatchers.IO) {
            val startTime = Clock.System.now()
            // The first lookup happens only after a one-second wait.
            delay(1.seconds)

            while (true) {
                val publisherConfig = Analytics.getConfiguration().getPublisherConfiguration(PUBLISHER_ID)
                if (publisherConfig == null) {
                    val now = Clock.System.now()
                    val timeLapsed = now - startTime
                    // Elapsed time counts from before the first wait, so lookups fall near 1s, 2s
                    // and onward; the one at about 10s ends the loop and the consent value is
                    // dropped.
                    if (timeLapsed < 10.seconds) {
                        delay(1.seconds)
                    } else {
                        break
                    }
                } else {
                    // The label is "1" with consent and "0" without, and a hidden event is then
                    // sent through comScore.
                    publisherConfig.setPersistentLabel("cs_ucfr", if (userConsent) "1" else "0")
                    Analytics.notifyHiddenEvent()
                    break
                }
            }
        }
    }

    companion object {
        private const val PUBLISHER_ID = "YOUR_COMSCORE_PUBLISHER_ID"
    }
}
