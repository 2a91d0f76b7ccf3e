package ca.zenvazo.lib.vidi.player.info

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ca.zenvazo.lib.vidi.player.R
import ca.zenvazo.lib.vidi.player.utils.Language
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The player's season panel: each episode as "number. name", a locked episode answers a tap with
 * the sign-in message and tells no one, another episode is handed to the listeners by its id, and
 * the close button dismisses the panel.
 */
@RunWith(RobolectricTestRunner::class)
class InfoLayerViewTest {

    private val controller = Robolectric.buildActivity(Activity::class.java).setup()

    @After
    fun destroy() {
        controller.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun seasonRowsLockedEpisodeAndSelection() {
        val activity = controller.get()
        val events = mutableListOf<String>()
        val panel = InfoLayerView(activity).apply {
            addOnEventListener(object : InfoLayer.OnEventListener {
                override fun onClose() {
                    events += "close"
                }

                override fun onEpisodeSelect(position: Int) {
                    events += "episode $position"
                }
            })
            setInfo(
                Info.Season(
                    SeasonInfo(
                        "Season 1",
                        listOf(
                            EpisodeInfo(11, 1, "Pilot", nowPlaying = true),
                            EpisodeInfo(12, 2, "Locked", isLocked = true),
                            EpisodeInfo(13, 3, "Next")
                        )
                    )
                ),
                Language.EN
            )
        }
        activity.setContentView(panel)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Season 1", panel.findViewById<TextView>(R.id.header).text.toString())
        val recycler = panel.findViewById<RecyclerView>(R.id.info_recycler)
        fun row(position: Int) = recycler.findViewHolderForAdapterPosition(position)!!.itemView
        assertEquals("2. Locked", row(1).findViewById<TextView>(R.id.episode_name).text.toString())

        val locked = row(1)
        val next = row(2)
        assertEquals(View.GONE, locked.findViewById<View>(R.id.episode_authentication_error).visibility)
        locked.performClick()
        assertEquals(View.VISIBLE, locked.findViewById<View>(R.id.episode_authentication_error).visibility)
        next.performClick()
        panel.findViewById<View>(R.id.close_button).performClick()

        assertEquals(listOf("episode 13", "close"), events)
    }
}
