package ca.talveno.mobile.android.databinding

import android.app.Activity
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import ca.talveno.mobile.android.R
import android.widget.ImageView
import ca.talveno.mobile.android.common.AndroidImageResourceProvider
import ca.talveno.mobile.android.common.binding.ImageViewModelBinder
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.viewmodels.ImageFlow
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.viewmodel.components.MutableRawValueImageViewModel
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.resources.ImageViewModelResourceManager
import com.dralanor.trikot.viewmodels.resources.ImageViewModelResourceProvider
import com.dralanor.trikot.viewmodels.toIntColor
import com.evtara.media.sdk.viewmodel.scoreboard.listitems.ScoreboardEmptyListItemViewModelImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * Images of the app's bindings as the mapper builds them: the layout inflated, its binding made from the root,
 * the view model bound while the owner is started.
 */
@RunWith(RobolectricTestRunner::class)
class ImageBindingsTest {
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
    }
    private lateinit var previousProvider: ImageViewModelResourceProvider

    private fun inflate(layout: Int): View =
        LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(layout, null)

    @Before
    fun useTheAppsImages() {
        previousProvider = ImageViewModelResourceManager.provider
        ImageViewModelResourceManager.provider = AndroidImageResourceProvider()
    }

    @After
    fun restoreImages() {
        ImageViewModelResourceManager.provider = previousProvider
    }

    private fun bindEmptyScoreboardRow() = ViewScoreboardEmptyBindingImpl(null, inflate(R.layout.view_scoreboard_empty)).apply {
        setLifecycleOwnerWrapper(LifecycleOwnerWrapper(owner))
        setViewModel(ScoreboardEmptyListItemViewModelImpl("No games today"))
        executePendingBindings()
    }

    @Test
    fun emptyScoreboardRowShowsItsTextAndTheCalendarOnceLaidOut() {
        val binding = bindEmptyScoreboardRow()
        val root = binding.root
        // The image view model is asked for the view's laid-out size, so nothing shows before layout.
        assertNull(binding.image.drawable)

        root.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 400, 200)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.drawable.btn_calendar, shadowOf(binding.image.drawable).createdFromResId)
        assertEquals("No games today", ((root as ViewGroup).getChildAt(1) as TextView).text.toString())
    }

    @Test
    fun emptyScoreboardRowsIconShownDuringTheWindowsFirstLayoutTakesItsSize() {
        val binding = bindEmptyScoreboardRow()
        val root = binding.root

        // The icon comes as the window lays the row out: the layout it asks for follows (it stayed 0x0).
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(root)
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)

        assertTrue("${binding.image.width}x${binding.image.height}", binding.image.height > 0)
    }

    @Test
    fun accentArrowTakesTheTeamColourAndLosesItWithoutOne() {
        val binding = ViewContainerAccentBindingImpl(null, inflate(R.layout.view_container_accent))
        val teamColor = Color(200, 16, 46)

        binding.setColor(teamColor)
        binding.executePendingBindings()
        assertEquals(teamColor.toIntColor(), ImageViewCompat.getImageTintList(binding.coloredArrow)?.defaultColor)

        binding.setColor(null)
        binding.executePendingBindings()
        assertNull(ImageViewCompat.getImageTintList(binding.coloredArrow))
    }

    @Test
    fun aRecycledImageViewKeepsTheImageOfItsNewViewModel() {
        val imageView = ImageView(RuntimeEnvironment.getApplication())
        imageView.measure(View.MeasureSpec.makeMeasureSpec(48, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(48, View.MeasureSpec.EXACTLY))
        imageView.layout(0, 0, 48, 48)
        val earlierFlow = Publishers.behaviorSubject<ImageFlow>()
        val wrapper = LifecycleOwnerWrapper(owner)

        ImageViewModelBinder.bind(imageView, MutableImageViewModel { _, _ -> earlierFlow }, wrapper)
        ImageViewModelBinder.bind(imageView, MutableRawValueImageViewModel(rawImageResource = ZenvaZoImageResources.CALENDAR), wrapper)
        shadowOf(Looper.getMainLooper()).idle()
        // The earlier row's image arrives late: the view shows its new row's image still.
        earlierFlow.value = SimpleImageFlow(imageResource = ZenvaZoImageResources.BELL_CIRCLED_ARROW)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.drawable.btn_calendar, shadowOf(imageView.drawable).createdFromResId)
    }
}
