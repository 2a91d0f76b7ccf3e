package ca.zenvazo.jasper.common.ui

import android.app.Activity
import android.view.ContextThemeWrapper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.common.ui.binding.TvCaptionsStylerOverlayAdapter
import ca.zenvazo.jasper.common.ui.overlay.CaptionsStylingTextView
import ca.zenvazo.jasper.common.ui.overlay.TvCaptionsStylerOverlay
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperTvCaptionsStyleConfiguration
import ca.zenvazo.jasper.settings.StoredUserSettings
import ca.zenvazo.jasper.usecase.impl.UserSettingsUseCaseImpl
import ca.zenvazo.jasper.viewmodels.player.settings.JasperTvCaptionsSetting
import ca.zenvazo.jasper.viewmodels.player.settings.JasperTvCaptionsSize
import ca.zenvazo.jasper.viewmodels.player.settings.JasperTvCaptionsStyle
import ca.zenvazo.jasper.viewmodels.player.settings.JasperTvCaptionsStylingListItemViewModel
import ca.zenvazo.jasper.viewmodels.player.tv.settings.impl.TvCaptionsStylerOverlayViewModelImpl
import com.dralanor.trikot.kword.DefaultI18N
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
 * The TV captions styler bound to its view model over the viewer's stored settings: the preview is drawn in the
 * stored style, the focus starts on the selected size, and choosing a style keeps the size, redraws the preview and
 * keeps the focus on the chosen row.
 */
@RunWith(RobolectricTestRunner::class)
class TvCaptionsStylerOverlayTest {
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    @Test
    fun previewFollowsTheChosenStyleAndFocusStaysOnTheChosenRow() {
        val settings = UserSettingsUseCaseImpl(StoredUserSettings())
        settings.tvClosedCaptionsStyle = JasperTvCaptionsStyleConfiguration(JasperTvCaptionsSize.LARGE, JasperTvCaptionsStyle.OUTLINE)
        val i18n = DefaultI18N().apply {
            changeLocaleStrings(mapOf(JasperKWordTranslation.CAPTIONS_STYLER_PREVIEW_LABEL.translationKey to "Preview"))
        }
        val viewModel = TvCaptionsStylerOverlayViewModelImpl(i18n, JasperPlatform.ANDROID_TV, settings)
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_NoActionBar)
        val styler = TvCaptionsStylerOverlay(context)
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(styler)

        styler.bind(viewModel, LifecycleOwnerWrapper(owner))
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        val preview = styler.findViewById<CaptionsStylingTextView>(R.id.tvCaptionsStylerPreview)
        val list = styler.findViewById<RecyclerView>(R.id.tvCaptionsStylerRecyclerView)
        val rows = (list.adapter as TvCaptionsStylerOverlayAdapter).currentList
        fun rowOf(setting: JasperTvCaptionsSetting<*>) =
            rows.indexOfFirst { (it as? JasperTvCaptionsStylingListItemViewModel)?.setting == setting }
        assertEquals("Preview", preview.text.toString())
        assertEquals(28f, preview.textSize, 0.01f)
        assertTrue(preview.strokeWith > 0f)
        assertTrue(list.findViewHolderForAdapterPosition(rowOf(JasperTvCaptionsSetting.Size.large))!!.itemView.isFocused)

        val shadowRow = rowOf(JasperTvCaptionsSetting.Style.shadow)
        assertTrue(list.findViewHolderForAdapterPosition(shadowRow)!!.itemView.requestFocus())
        viewModel.applySetting(JasperTvCaptionsSetting.Style.shadow)
        // The list differ compares the re-emitted rows on a background thread before the list takes them.
        val adapter = list.adapter as TvCaptionsStylerOverlayAdapter
        for (attempt in 1..9_000) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            if (adapter.currentList !== rows) break
            Thread.sleep(20)
        }
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertEquals(JasperTvCaptionsStyleConfiguration(JasperTvCaptionsSize.LARGE, JasperTvCaptionsStyle.SHADOW), settings.tvClosedCaptionsStyle)
        assertEquals(28f, preview.textSize, 0.01f)
        assertEquals(0f, preview.strokeWith, 0f)
        assertTrue(list.findViewHolderForAdapterPosition(shadowRow)!!.itemView.isFocused)
    }
}
