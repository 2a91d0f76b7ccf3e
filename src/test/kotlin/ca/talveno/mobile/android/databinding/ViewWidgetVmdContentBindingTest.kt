package ca.talveno.mobile.android.databinding

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.databinding.DataBindingUtil
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.composeTexts
import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.model.configuration.KeyedLabel
import com.evtara.media.sdk.viewmodel.leagues.PlayerPropsListener
import com.evtara.media.sdk.viewmodel.widgets.PlayerProsWidgetListener
import com.evtara.media.sdk.viewmodel.widgets.VMDWidgetContentViewModel
import com.evtara.media.sdk.viewmodel.widgets.VMDWidgetViewModel
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetData
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetItem
import com.evtara.media.sdk.viewmodel.widgets.playerprops.PlayerPropViewData
import com.evtara.media.sdk.viewmodel.widgets.playerprops.PlayerPropsWidgetViewData
import com.evtara.media.sdk.viewmodel.widgets.playerprops.content.PlayerPropsWidgetContentViewModelImpl
import java.lang.reflect.Proxy
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A declarative widget row (view_widget_vmd_content) as the widgets' adapter binds it: the layout
 * binds through the app's data-binding mapper, and the row's content view model is drawn by the
 * Compose view of its type (here the player props widget, on its own content view model).
 */
@RunWith(RobolectricTestRunner::class)
class ViewWidgetVmdContentBindingTest {
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
    private val scope = MainScope()

    @After
    fun tearDown() {
        scope.cancel()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun thePlayerPropsRowShowsItsCategoryPlayersOddsAndBetSlipButton() {
        val props = PlayerPropsWidgetViewData(
            selectedPickerValue = "points",
            categories = listOf(KeyedLabel("rebounds", "Rebounds"), KeyedLabel("points", "Points")),
            playerProps = listOf(
                PlayerPropViewData(
                    id = "p1",
                    title = "J. Smith",
                    teamLogoUrl = null,
                    playerHeadshotImageUrl = null,
                    betItems = listOf(BetItem.Value("O 24.5", "-110", "points", BetData("m1", 1))),
                    isCompactStyle = false,
                    playerIdentifier = null
                )
            ),
            playersPerPage = 5,
            selectedPageIndex = 0,
            betSlipButtonText = "Open bet slip"
        )
        val texts = shown(
            PlayerPropsWidgetContentViewModelImpl(
                MutableStateFlow(props), MutableStateFlow(emptySet()), "widget-1", "PlayerProps",
                none<PlayerProsWidgetListener>(), none<PlayerPropsListener>(), DefaultI18N(), scope, none<VMDViewModelFactory>(),
                5, true
            )
        )

        assertEquals("Points", texts.first())
        assertTrue(texts.containsAll(listOf("J. Smith", "O 24.5", "-110", "Open bet slip")))
    }

    private fun shown(content: VMDWidgetContentViewModel): List<String> {
        val activity = controller.get()
        val binding = DataBindingUtil.inflate<ViewWidgetVmdContentBinding>(
            activity.layoutInflater, R.layout.view_widget_vmd_content, null, false
        )
        activity.setContentView(binding.root)
        binding.setViewModel(Row(content))
        binding.executePendingBindings()
        shadowOf(Looper.getMainLooper()).idle()
        return composeTexts(binding.root)
    }

    private class Row(override val content: VMDWidgetContentViewModel) : MutableViewModel(), VMDWidgetViewModel {
        override val type = content.type
        override val widgetId = "widget-1"
        override val isInvalid = false
        override var comparableId = widgetId
    }

    private inline fun <reified T> none(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T
}
