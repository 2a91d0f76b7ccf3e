package ca.talveno.mobile.android.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.AppStartStatics
import ca.talveno.mobile.android.databinding.ViewArticleCommentsButtonBinding
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A view that reads the app-wide KWord (the article's comments button, bound through [KwordBindingAdapter]) shows the
 * app's text for its key once App has started.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class KwordBindingAdapterTest {
    @get:Rule
    val appStatics = AppStartStatics()

    @Test
    fun theCommentsButtonShowsTheAppsTextForItsKey() {
        val binding = ViewArticleCommentsButtonBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()))
        binding.executePendingBindings()
        assertEquals("Comments", ((binding.root as ViewGroup).getChildAt(0) as TextView).text.toString())
    }
}
