package ca.talveno.mobile.android.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.mediarouter.media.MediaRouter
import androidx.startup.AppInitializer
import androidx.work.impl.WorkManagerImpl
import ca.talveno.mobile.android.closeActivities
import ca.talveno.mobile.android.common.utility.NavigationUtils
import com.braze.ui.BrazeDeeplinkHandler
import com.evtara.media.ads.BMAdConfigurator
import com.dralanor.trikot.kword.KWord
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationStatePublisher
import com.google.firebase.FirebaseApp
import com.mparticle.MParticle
import org.junit.rules.ExternalResource
import org.koin.core.context.stopKoin
import org.robolectric.util.ReflectionHelpers

/**
 * For a test that starts App: WorkManager's instances and App Startup's initializer (statics of the sandbox, which keeps the
 * initializers an earlier start ran and runs them no more) are cleared before, so the app's initializer sets them up as in a
 * new process, and what App's start leaves behind (the activities still open, passed or failed, Koin, Braze's handler, what
 * the configuration started: mParticle and the ads' settings, the media router, Firebase, the process lifecycle that App
 * Startup's initializer attached and the application state's subscribers, the sport pages' templates the app's navigation
 * resolved from the configuration, the app-wide KWord's texts, and Crashlytics' handler of uncaught exceptions, which ends the process: the tests' JVM)
 * after.
 */
class AppStartStatics : ExternalResource() {
    private val workManagers = listOf("sDelegatedInstance", "sDefaultInstance")
    private var otherTestsWorkManagers: List<Any?> = emptyList()
    private var uncaughtExceptionHandler: Thread.UncaughtExceptionHandler? = null

    override fun before() {
        uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        otherTestsWorkManagers = workManagers.map { ReflectionHelpers.getStaticField<Any?>(WorkManagerImpl::class.java, it) }
        workManagers.forEach { ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, it, null) }
        ReflectionHelpers.setStaticField(AppInitializer::class.java, "sInstance", null)
    }

    override fun after() {
        closeActivities()
        // The process lifecycle (a static) no more in use, with no screen counted as started, as in a new process.
        val process = ProcessLifecycleOwner.get()
        mapOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true).forEach { (name, value) -> ReflectionHelpers.setField(process, name, value) }
        if (process.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) (process.lifecycle as LifecycleRegistry).currentState = Lifecycle.State.CREATED
        // Then the subscribers the app's objects left on the application state that it drives (a static publisher): they would
        // go on getting later tests' states.
        ReflectionHelpers.getStaticField<Lazy<Any>>(ApplicationStatePublisher::class.java, "state\$delegate").takeIf { it.isInitialized() }
            ?.let { ReflectionHelpers.getField<MutableList<*>>(it.value, "subscribers").clear() }
        stopKoin()
        BrazeDeeplinkHandler.setBrazeDeeplinkHandler(null)
        // What the configuration started: mParticle's instance, the ads' slot sizes and header-bidding services.
        MParticle::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        BMAdConfigurator.adSizes = emptyMap()
        BMAdConfigurator.amazonConfiguration = null
        BMAdConfigurator.prebidConfiguration = null
        MediaRouter.resetGlobalRouter()
        FirebaseApp.clearInstancesForTest()
        NavigationUtils.clearTemplates()
        KWord.changeLocaleStrings(emptyMap())
        Thread.setDefaultUncaughtExceptionHandler(uncaughtExceptionHandler)
        workManagers.zip(otherTestsWorkManagers).forEach { (name, it) -> ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, name, it) }
    }
}
