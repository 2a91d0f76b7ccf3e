package ca.talveno.mobile.android.databinding

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.utils.setVariables
import ca.talveno.mobile.android.launch.AppHost
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.ViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.toIntColor
import com.evtara.media.sdk.viewmodel.components.MutableRawValueImageViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.evtara.media.sdk.viewmodel.favourites.components.DraggableFavouriteItemViewModel
import com.evtara.media.sdk.viewmodel.injuries.InjuryItemViewModel
import com.evtara.media.sdk.viewmodel.widgets.notableplays.NotablePlayViewModel
import com.evtara.media.sdk.viewmodel.widgets.raceleaders.RaceLeaderHeaderViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Rows whose layouts the app's data-binding mapper binds, as their lists make them (the layout inflated, the item's
 * view model and the list's lifecycle owner set): each shows what its view model offers.
 */
@RunWith(RobolectricTestRunner::class)
class RowBindingsTest {
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    private fun bind(layout: Int, viewModel: ViewModel): ViewDataBinding =
        DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(RuntimeEnvironment.getApplication()), layout, null, false).apply {
            setVariables(viewModel, owner)
            executePendingBindings()
        }

    @Test
    fun anInjuredPlayersRowShowsHisNameDescriptionAndStatus() {
        val injury = object : MutableListItemViewModel(), InjuryItemViewModel {
            override val playerImage = MutableRawValueImageViewModel()
            override val playerName = MutableRawValueLabelViewModel(rawText = "Nick Suzuki")
            override val description = MutableRawValueLabelViewModel(rawText = "Upper body")
            override val status = MutableRawValueLabelViewModel(rawText = "Day to day")
            override var comparableId = "p-14"
        }

        assertEquals(listOf("Nick Suzuki", "Upper body", "Day to day"), AppHost.texts(bind(R.layout.view_injury_item, injury).root))
    }

    @Test
    fun aNotablePlaysCardShowsItsLabelsAndTheTeamsColour() {
        val play = object : MutableListItemViewModel(), NotablePlayViewModel {
            override val playId = "play-3"
            override val teamImage = MutableRawValueImageViewModel()
            override val topLabel = MutableRawValueLabelViewModel(rawText = "Goal")
            override val middleLabel = MutableRawValueLabelViewModel(rawText = "N. Suzuki")
            override val bottomLabel = MutableRawValueLabelViewModel(rawText = "2nd 12:04")
            override val playButtonLogo = MutableRawValueImageViewModel()
            override val teamColor = Color(175, 30, 45)
            override var comparableId = "play-3"
        }
        val card = bind(R.layout.view_shots_chart_notable_play, play) as ViewShotsChartNotablePlayBinding

        assertEquals(listOf("Goal", "N. Suzuki", "2nd 12:04"), AppHost.texts(card.root))
        assertEquals(Color(175, 30, 45).toIntColor(), (card.playerDivider.background as ColorDrawable).color)
    }

    @Test
    fun aChosenFavouritesCellShowsItsTitleAndExtraInformation() {
        val favourite = object : MutableListItemViewModel(), DraggableFavouriteItemViewModel {
            override val title = MutableRawValueLabelViewModel(rawText = "CSL")
            override val icon = MutableRawValueImageViewModel()
            override val extraInfo = MutableRawValueLabelViewModel(rawText = "Soccer")
            override val dragIcon = MutableRawValueImageViewModel()
            override val increaseIndexAccessibilityAction = Publishers.behaviorSubject<AccessibilityViewData>()
            override val decreaseIndexAccessibilityAction = Publishers.behaviorSubject<AccessibilityViewData>()
            override val deleteAccessibilityAction = Publishers.behaviorSubject<AccessibilityViewData>()
            override var comparableId = "league-soccer"
        }

        assertEquals(listOf("Soccer", "CSL"), AppHost.texts(bind(R.layout.view_manage_favourites_bottom_sheet_grid_cell, favourite).root))
    }

    @Test
    fun aRaceLeadersHeaderShowsItsColumnTitlesWhenItsOwnerComesAfterItsViewModel() {
        val header = object : MutableListItemViewModel(), RaceLeaderHeaderViewModel {
            override val position = MutableRawValueLabelViewModel(rawText = "Pos")
            override val driver = MutableRawValueLabelViewModel(rawText = "Driver")
            override val lap = MutableRawValueLabelViewModel(rawText = "Laps")
            override val total = MutableRawValueLabelViewModel(rawText = "Total")
            override var comparableId = "RaceLeaderHeader"
        }
        val binding = DataBindingUtil.inflate<ViewWidgetRaceLeadersColumnsBinding>(
            LayoutInflater.from(RuntimeEnvironment.getApplication()), R.layout.view_widget_race_leaders_columns, null, false,
        )
        binding.viewModel = header
        binding.executePendingBindings()

        // The owner in a later pass than the view model: only its flag is dirty.
        binding.lifecycleOwnerWrapper = LifecycleOwnerWrapper(owner)
        binding.executePendingBindings()

        assertEquals(listOf("Pos", "Driver", "Laps", "Total"), AppHost.texts(binding.root))
    }
}
