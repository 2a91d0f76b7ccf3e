package unnamed

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The sizes of a widget's Compose header (it stood nowhere): the padding around it, the height of
 * its title row, the gaps between the title and its logo and between the sponsor text and its logo,
 * the logo's height, its text sizes and the room above the subtitle.
 */
object WidgetHeaderDimens {
    val contentTopPadding = 16.dp
    val contentBottomPadding = 8.dp
    val headerRowHeight = 32.dp
    val titleLogoSpacing = 8.dp
    val titleFontSize = 18.sp
    val logoHeight = 24.dp
    val sponsorSpacing = 8.dp
    val sponsorFontSize = 10.sp
    val subtitleFontSize = 14.sp
    val subtitleTopPadding = 4.dp
}
