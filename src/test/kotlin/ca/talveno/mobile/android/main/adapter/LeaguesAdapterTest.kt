package ca.talveno.mobile.android.main.adapter

import android.os.Looper
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import ca.talveno.mobile.android.launch.AppHost
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.evtara.media.sdk.viewmodel.components.MutableRawValueImageViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.evtara.media.sdk.viewmodel.leagues.LeagueListItemViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A row of the main screen's leagues sheet as its adapter makes it (the layout of the item's kind, bound through the
 * app's data-binding mapper): a league's row shows its title and subtitle, and a tap runs its action.
 */
@RunWith(RobolectricTestRunner::class)
class LeaguesAdapterTest {
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    @Test
    fun aLeaguesRowShowsItsTitlesAndATapRunsItsAction() {
        val app = RuntimeEnvironment.getApplication()
        val tapped = mutableListOf<String>()
        val league = object : MutableListItemViewModel(), LeagueListItemViewModel {
            override val icon = MutableRawValueImageViewModel()
            override val title = MutableRawValueLabelViewModel(rawText = "Northern Hockey")
            override val subtitle = MutableRawValueLabelViewModel(rawText = "Hockey")
            override var comparableId = "league-hockey"
        }.apply { action = Publishers.behaviorSubject(ViewModelAction { tapped += "league-hockey" }) }
        val adapter = LeaguesAdapter(owner, null, null, 400, app) {}
        adapter.submitList(listOf(league))

        val row = adapter.onCreateViewHolder(FrameLayout(app), adapter.getItemViewType(0)).also { adapter.onBindViewHolder(it, 0) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Northern Hockey", "Hockey"), AppHost.texts(row.binding.root))

        row.binding.root.performClick()
        assertEquals(listOf("league-hockey"), tapped)
    }
}
