package ca.talveno.mobile.android.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ca.talveno.mobile.android.common.utils.toComposeColor
import ca.talveno.mobile.android.ui.SportsTheme
import com.dralanor.pilot.components.ui.coil3.PilotRemoteImage
import com.dralanor.pilot.components.ui.extensions.clearAndSetAccessibility
import com.dralanor.pilot.components.ui.pilotImageResourcePainter
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContent
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContent.TitleContent.ImageWithTitle

/**
 * The screens' top bar: the content's leading action, its title (an image, a text, or both) and its
 * trailing actions, in its colours (the theme's when it gives none), with a bottom border when
 * [showBorder].
 */
@Composable
fun SportsTopAppBar(
    modifier: Modifier = Modifier,
    content: TopAppBarContent,
    showBorder: Boolean = false,
) {
    val title by content.title.collectAsState()
    val leadingAction by content.leadingAction.collectAsState()
    val trailingActions by content.trailingActions.collectAsState()
    val backgroundColor by content.backgroundColor.collectAsState()
    val foregroundColor by content.foregroundColor.collectAsState()
    val foreground = foregroundColor.toComposeColor(SportsTheme.colors.primaryTextColor)
    // A bar that gives its foreground but no background (white: a league or team with no colour, the
    // main screen's logo bar) stands on black, as its factory's logo choice falls back to.
    val background = if (content.useTransparentBackground) {
        Color.Transparent
    } else {
        backgroundColor.toComposeColor(if (foregroundColor != null) Color.Black else SportsTheme.colors.primaryBackgroundColor)
    }

    Column(modifier.background(background)) {
        Row(
            modifier = Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            leadingAction?.let { TopAppBarActionView(it, foreground) }
            Box(Modifier.weight(1f).padding(horizontal = 12.dp)) {
                (title as? ImageWithTitle)?.let { TopAppBarTitle(it, foreground) }
            }
            trailingActions.forEach { TopAppBarActionView(it, foreground) }
        }
        if (showBorder) {
            HorizontalDivider(color = SportsTheme.colors.quaternaryBorderColor)
        }
    }
}

@Composable
private fun TopAppBarTitle(title: ImageWithTitle, foreground: Color) {
    val textColor by title.textColor.collectAsState()
    Row(verticalAlignment = Alignment.CenterVertically) {
        when (val image = title.image) {
            is ImageWithTitle.Image.Remote -> PilotRemoteImage(image.pilotRemoteImage, Modifier.height(32.dp))
            is ImageWithTitle.Image.Local -> Image(
                painter = pilotImageResourcePainter(image.resource.imageResource),
                contentDescription = image.resource.contentDescription,
                modifier = if (image.isIcon) Modifier.size(24.dp) else Modifier.height(32.dp),
                colorFilter = if (image.isIcon) ColorFilter.tint(foreground) else null,
            )
            null -> Unit
        }
        title.title?.let {
            Text(
                text = it,
                color = textColor.toComposeColor(foreground),
                style = SportsTheme.typography.alternateBold.copy(fontSize = 18.sp),
                maxLines = 1,
                modifier = Modifier.padding(start = if (title.image != null) 8.dp else 0.dp),
            )
        }
    }
}

/** A text or icon button running its action; the cast button has no device to reach here, so it shows nothing. */
@Composable
private fun TopAppBarActionView(action: TopAppBarContent.TopAppBarAction, foreground: Color) {
    when (action) {
        is TopAppBarContent.TopAppBarAction.TextButton -> {
            val text by action.content.collectAsState()
            val textColor by action.textColor.collectAsState()
            Text(
                text = text,
                color = textColor.toComposeColor(foreground),
                style = SportsTheme.typography.alternateBold,
                modifier = Modifier.clickable(onClick = action.action).padding(12.dp),
            )
        }
        is TopAppBarContent.TopAppBarAction.IconButton -> {
            val icon by action.content.collectAsState()
            val accessibilityInfo by action.accessibilityInfo.collectAsState()
            val tintColor by action.tintColor.collectAsState()
            Image(
                painter = pilotImageResourcePainter(icon.imageResource),
                contentDescription = icon.contentDescription,
                colorFilter = ColorFilter.tint(tintColor.toComposeColor(foreground)),
                modifier = Modifier
                    .clickable(onClick = action.action)
                    .padding(12.dp)
                    .size(24.dp)
                    .clearAndSetAccessibility(accessibilityInfo),
            )
        }
        TopAppBarContent.TopAppBarAction.ChromecastButton -> Unit
    }
}
