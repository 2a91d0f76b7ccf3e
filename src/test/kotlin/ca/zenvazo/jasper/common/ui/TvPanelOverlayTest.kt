package ca.zenvazo.jasper.common.ui

import android.app.Activity
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.common.ui.overlay.TvPanelOverlay
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.settings.JasperOptionListItemViewModel
import ca.zenvazo.jasper.viewmodels.player.tv.settings.impl.TvPanelOverlayViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.tv.settings.option.JasperTvPanelOptionListItemViewModelImpl
import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The TV player's audio panel bound to its panel view model: its title, one row per audio track with the focus on
 * the selected track (and on the new one when the selection changes), and no extra button when the panel has none.
 */
@RunWith(RobolectricTestRunner::class)
class TvPanelOverlayTest {
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    @Test
    fun panelListsTheTracksWithTheFocusOnTheSelectedOne() {
        val tracks = listOf<JasperOptionListItemViewModel>(
            JasperTvPanelOptionListItemViewModelImpl("English", false) {},
            JasperTvPanelOptionListItemViewModelImpl("French", true) {},
            JasperTvPanelOptionListItemViewModelImpl("Spanish", false) {},
        )
        val selectedIndex = Publishers.behaviorSubject(1)
        val viewModel = TvPanelOverlayViewModelImpl(
            imageResource = JasperImageResource.TV_PANEL_AUDIO_ICON,
            titleText = "Audio",
            elements = Publishers.behaviorSubject(tracks),
            currentSelectedIndex = selectedIndex,
            hidden = Publishers.behaviorSubject(false),
            panelType = JasperPanel.TV_AUDIO,
            i18N = DefaultI18N(),
        )
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_NoActionBar)
        val panel = TvPanelOverlay(context)
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(panel)

        panel.bind(viewModel, LifecycleOwnerWrapper(owner))
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        val list = panel.findViewById<RecyclerView>(R.id.tvPanelRecyclerView)
        assertEquals("Audio", panel.findViewById<TextView>(R.id.tvPanelTitle).text.toString())
        assertEquals(3, list.adapter?.itemCount)
        assertTrue(list.findViewHolderForAdapterPosition(1)!!.itemView.isFocused)
        assertEquals(View.GONE, panel.findViewById<View>(R.id.tvPanelExtraButton).visibility)

        selectedIndex.value = 2
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertTrue(list.findViewHolderForAdapterPosition(2)!!.itemView.isFocused)
    }
}
