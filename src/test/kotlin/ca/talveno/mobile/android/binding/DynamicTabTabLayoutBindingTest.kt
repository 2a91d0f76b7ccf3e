package ca.talveno.mobile.android.binding

import android.os.Looper
import android.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.view.DynamicTabTabLayout
import ca.talveno.mobile.android.databinding.TablayoutTeamTabBinding
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.evtara.media.sdk.viewmodel.components.ButtonListItemViewModel
import com.evtara.media.sdk.viewmodel.components.MutableTeamButtonListItemViewModel
import com.evtara.media.sdk.viewmodel.components.mutable.MutableTabListViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A page's tabs (a team's pages): team tabs are inflated through the app's data-binding mapper, the tab the view
 * model marks selected is selected (running its action), a tap runs the tapped tab's action, and a new list rebuilds
 * the tabs.
 */
@RunWith(RobolectricTestRunner::class)
class DynamicTabTabLayoutBindingTest {
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    private val ran = mutableListOf<String>()

    private fun team(id: String, selected: Boolean = false) = MutableTeamButtonListItemViewModel("https://localhost/$id.png", id).apply {
        this.selected = Publishers.behaviorSubject(selected)
        action = Publishers.behaviorSubject(ViewModelAction { ran += id })
    }

    @Test
    fun teamTabsSelectTheMarkedTabAndRunTheTappedTabsAction() {
        val elements = Publishers.behaviorSubject<List<ButtonListItemViewModel>>(listOf(team("MTL"), team("TOR", selected = true)))
        val tabs = MutableTabListViewModel().apply { this.elements = elements }
        val layout = DynamicTabTabLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

        bindTabLayout(layout, tabs, LifecycleOwnerWrapper(owner), false)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(2, layout.tabCount)
        assertTrue(DataBindingUtil.getBinding<ViewDataBinding>(layout.getTabAt(0)!!.customView!!) is TablayoutTeamTabBinding)
        assertEquals(1, layout.selectedTabPosition)
        assertEquals(listOf("TOR"), ran)

        layout.getTabAt(0)!!.select()
        assertEquals(listOf("TOR", "MTL"), ran)

        elements.value = listOf(team("OTT"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, layout.tabCount)
    }
}
