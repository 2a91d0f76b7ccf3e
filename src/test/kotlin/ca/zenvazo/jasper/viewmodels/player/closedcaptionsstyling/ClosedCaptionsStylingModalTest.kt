package ca.zenvazo.jasper.viewmodels.player.closedcaptionsstyling

import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperBackgroundColor
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperClosedCaptionsStyle
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperFontColor
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperFontFamily
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperFontSizeMultiplier
import ca.zenvazo.jasper.settings.StoredUserSettings
import ca.zenvazo.jasper.usecase.impl.UserSettingsUseCaseImpl
import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.subscribe
import org.junit.Assert.assertEquals
import org.junit.Test

/** The closed captions styling modal over the viewer's stored player settings. */
class ClosedCaptionsStylingModalTest {
    private val settings = UserSettingsUseCaseImpl(StoredUserSettings())
    private val positions = mutableListOf<String?>()

    private fun modal(platform: JasperPlatform) = JasperClosedCaptionsStylingModalViewModelImpl(
        userSettingsUseCase = settings,
        i18n = DefaultI18N(),
        platform = platform,
        closeClosedCaptionsStylingModal = { },
        setClosedCaptionsStyle = { settings.closedCaptionsStyle = it },
        setClosedCaptionsDefaultPosition = { positions += it },
    )

    @Test
    fun pickedColourAndSizeAreStoredAndTheLargeSizesGetTheShortPreview() {
        val modal = modal(JasperPlatform.ANDROID)
        val previews = mutableListOf<String>()
        modal.previewText.text.subscribe(CancellableManager()) { previews += it }

        modal.fontColors.elements.single { it.value == JasperFontColor.YELLOW.key() }.onSelection.execute()
        modal.fontSizeMultipliers.setSelectedItem(JasperFontSizeMultiplier.TWO_HUNDRED_PERCENT)

        assertEquals(
            JasperClosedCaptionsStyle(
                fontColor = JasperFontColor.YELLOW,
                fontSizeMultiplier = JasperFontSizeMultiplier.TWO_HUNDRED_PERCENT,
            ),
            settings.closedCaptionsStyle,
        )
        assertEquals(
            listOf("closed_captions_styling_long_preview_text", "closed_captions_styling_short_preview_text"),
            previews,
        )
    }

    @Test
    fun resetRestoresTheDefaultStyleAndHandsOnTheChosenPositionOnWebOnly() {
        settings.closedCaptionsStyle = JasperClosedCaptionsStyle(
            fontFamily = JasperFontFamily.MONOSPACED_SERIF,
            fontColor = JasperFontColor.YELLOW,
            backgroundColor = JasperBackgroundColor.BLUE,
        )

        modal(JasperPlatform.WEB).resetToDefaultButton.action.subscribe(CancellableManager()) { it.execute("bottom") }
        val afterWebReset = settings.closedCaptionsStyle
        settings.closedCaptionsStyle = JasperClosedCaptionsStyle(fontColor = JasperFontColor.RED)
        modal(JasperPlatform.ANDROID).resetToDefaultButton.action.subscribe(CancellableManager()) { it.execute("bottom") }

        assertEquals(JasperClosedCaptionsStyle.default, afterWebReset)
        assertEquals(JasperClosedCaptionsStyle.default, settings.closedCaptionsStyle)
        assertEquals(listOf("bottom", null), positions)
    }
}
