package ca.zenvazo.jasper.usecase

import ca.zenvazo.jasper.player.models.texttrackstyle.JasperBackgroundColor
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperClosedCaptionsStyle
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperFontColor
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperFontSizeMultiplier
import ca.zenvazo.jasper.settings.StoredUserSettings
import ca.zenvazo.jasper.usecase.impl.UserSettingsUseCaseImpl
import org.junit.Assert.assertEquals
import org.junit.Test

/** The viewer's player settings as the player keeps them: stored as text, read back as values. */
class UserSettingsUseCaseTest {
    private val stored = StoredUserSettings()
    private val settings = UserSettingsUseCaseImpl(stored)

    @Test
    fun chosenCaptionsStyleIsKeptAcrossReads() {
        val style = JasperClosedCaptionsStyle(
            fontColor = JasperFontColor.YELLOW,
            backgroundColor = JasperBackgroundColor.BLUE,
            fontSizeMultiplier = JasperFontSizeMultiplier.HUNDRED_FIFTY_PERCENT
        )

        settings.closedCaptionsStyle = style

        assertEquals(style, UserSettingsUseCaseImpl(stored).closedCaptionsStyle)
    }

    @Test
    fun missingOrUnreadableStyleGivesTheDefault() {
        assertEquals(JasperClosedCaptionsStyle.default, settings.closedCaptionsStyle)
        stored.closedCaptionsStyle = "{not json"
        assertEquals(JasperClosedCaptionsStyle.default, settings.closedCaptionsStyle)
    }
}
