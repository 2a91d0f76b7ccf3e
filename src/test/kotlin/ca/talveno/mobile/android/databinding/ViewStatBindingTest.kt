package ca.talveno.mobile.android.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import ca.talveno.mobile.android.R
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.evtara.media.sdk.brand.Brands
import com.evtara.media.sdk.viewmodel.teamdetails.StatViewModelImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A team's stat cell (view_stat) as the app's mapper builds it: the layout inflated, its binding made from the root,
 * the stat view model bound while the owner is started.
 */
@RunWith(RobolectricTestRunner::class)
class ViewStatBindingTest {
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    private fun bind(viewModel: StatViewModelImpl): ViewStatBinding {
        val root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.view_stat, null)
        return ViewStatBindingImpl(null, root).apply {
            setLifecycleOwnerWrapper(LifecycleOwnerWrapper(owner))
            setViewModel(viewModel)
            executePendingBindings()
        }
    }

    @Test
    fun statCellShowsLabelValueAndOrdinalRanking() {
        val binding = bind(StatViewModelImpl("Goals", "212", "3", Brands.TSN))

        assertEquals("Goals", binding.statLabel.text.toString())
        assertEquals("212", binding.statValue.text.toString())
        assertEquals("(3rd)", binding.statRanking.text.toString())
        assertEquals(View.VISIBLE, binding.statRanking.visibility)
    }

    @Test
    fun statWithoutRankingHidesTheRanking() {
        val binding = bind(StatViewModelImpl("Wins", "40", null, Brands.TSN))

        assertEquals("40", binding.statValue.text.toString())
        assertEquals(View.GONE, binding.statRanking.visibility)
    }
}
