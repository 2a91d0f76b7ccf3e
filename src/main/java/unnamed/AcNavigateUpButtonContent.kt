package unnamed

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.pilot.components.ui.pilotImageResourcePainter
import com.evtara.media.articles.ui.theme.ArticleTheme

/**
 * The navigate-up button's icon: the image its content names, with its description, in the app bar's
 * text colour.
 */
@Composable
internal fun AcNavigateUpButtonContent(button: PilotButton<PilotLocalImageContent>) {
    val content by button.content.collectAsState()
    Icon(
        painter = pilotImageResourcePainter(content.imageResource),
        contentDescription = content.contentDescription,
        tint = ArticleTheme.colors.appBarText,
    )
}
