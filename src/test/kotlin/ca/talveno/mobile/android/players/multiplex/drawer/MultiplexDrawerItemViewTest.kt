package ca.talveno.mobile.android.players.multiplex.drawer

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import com.dralanor.trikot.kword.DefaultI18N
import com.evtara.media.sdk.usecase.multiplex.MultiplexContentViewData
import com.evtara.media.sdk.viewmodel.multiplex.drawer.MultiplexDrawerItemViewModel
import com.evtara.media.sdk.viewmodel.multiplex.drawer.MultiplexDrawerItemViewModelImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ca.talveno.mobile.android.players.multiplex.MultiplexDrawerItemView as MultiplexCardView

/**
 * A channel of the multiplex drawer, its 16:9 thumbnail above its title, on this screen 320 dp wide (one pixel a dp):
 * the thumbnail keeps a phone's 172 dp.
 */
@RunWith(RobolectricTestRunner::class)
class MultiplexDrawerItemViewTest {
    private val scope = CoroutineScope(Dispatchers.Main.immediate + Job())
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()

    @After
    fun tearDown() {
        scope.cancel()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun shownWidth(view: @Composable (MultiplexDrawerItemViewModel) -> Unit): Int {
        val item = MultiplexDrawerItemViewModelImpl(scope, MultiplexContentViewData.loadingViewData(0), flowOf(false), DefaultI18N()) {}
        var width = 0
        controller.get().setContent { Box(Modifier.onSizeChanged { width = it.width }) { view(item) } }
        shadowOf(Looper.getMainLooper()).idle()
        return width
    }

    @Test
    fun aChannelOnAWiderScreenStaysAPhonesThumbnailWide() {
        assertEquals(172, shownWidth { MultiplexDrawerItemView(it) })
    }

    @Test
    fun theMultiplexCardOnAWiderScreenStaysAPhonesThumbnailWide() {
        assertEquals(172, shownWidth { MultiplexCardView(it) })
    }
}
