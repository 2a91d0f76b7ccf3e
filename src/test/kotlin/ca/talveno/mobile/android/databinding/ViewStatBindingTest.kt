package ca.talveno.mobile.android.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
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
 * A team's stat cell (view_stat) as the app inflates it: DataBindingUtil finds its binding through the app's
 * data-binding mapper, and the stat view model is bound while the owner is started.
 */
@RunWith(RobolectricTestRunner::class)
class ViewStatBindingTest {
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    private fun bind(viewModel: StatViewModelImpl): ViewStatBinding {
        val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())
        return DataBindingUtil.inflate<ViewStatBinding>(inflater, R.layout.view_stat, null, false).apply {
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
