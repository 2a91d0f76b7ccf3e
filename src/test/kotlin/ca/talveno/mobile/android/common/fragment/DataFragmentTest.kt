package ca.talveno.mobile.android.common.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.AppStartStatics
import ca.talveno.mobile.android.launch.AppHost
import com.dralanor.trikot.kword.KWord
import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.model.configuration.navigation.page.Page
import com.evtara.media.sdk.model.domain.AnalyticsContext
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import java.net.SocketTimeoutException
import java.util.Timer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

/**
 * A data fragment's automatic updates: its timer runs while the fragment is resumed only.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class DataFragmentTest {
    @get:Rule
    val appStatics = AppStartStatics()

    /** A screen holding the fragment; it injects nothing into it (the app's component knows no test fragment). */
    class Host : FragmentActivity(), HasAndroidInjector {
        override fun androidInjector() = AndroidInjector<Any> { }
    }

    /** A list of texts, updated every minute. */
    class ListFragment : DataFragment<Page, String>() {
        override val classTag: String get() = "ListFragment"
        override val analyticsContext: AnalyticsContext? get() = null
        override fun getUpdateTimerIntervalMs() = 60_000L
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context).apply {
                addView(RecyclerView(context).also { mListView = it })
                addView(TextView(context).apply { id = R.id.contentUnavailableErrorDescription })
            }
        fun arrive(data: String) = onDataRetrieved(data)
        fun fail(error: Throwable) = onDataRetrievalFailed(error)
    }

    /** The list, shown on a started screen. */
    private fun showList(): Pair<ActivityController<Host>, ListFragment> {
        AppHost.start(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(Host::class.java).setup()
        val fragment = ListFragment()
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return host to fragment
    }

    @Test
    fun aFetchThatFailsWithoutAConnectionProblemDescribesANetworkError() {
        val (_, fragment) = showList()

        fragment.fail(SocketTimeoutException())

        assertEquals(
            KWord.t(KWordTranslation.GENERIC_ERROR_MESSAGE_NETWORK_ERROR),
            fragment.requireView().findViewById<TextView>(R.id.contentUnavailableErrorDescription).text.toString()
        )
    }

    @Test
    fun dataArrivingWhilePausedStartsNoUpdateTimer() {
        val (host, fragment) = showList()

        // The user leaves the screen, then the fetch its start asked for completes.
        host.pause()
        fragment.arrive("Gulls win")

        // Cancelled here so that none outlives the test.
        val timer = ReflectionHelpers.getField<Timer?>(fragment, "updateTimer")
        timer?.cancel()
        assertNull(timer)
    }
}
