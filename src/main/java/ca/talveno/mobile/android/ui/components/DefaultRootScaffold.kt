package ca.talveno.mobile.android.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ca.talveno.mobile.android.ui.SportsTheme
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContent

/**
 * A root screen: [SportsTopAppBar] of [topAppBarContent] on top, [content] under it, handed the
 * padding that keeps it clear of the bar.
 */
@Composable
fun DefaultRootScaffold(
    topAppBarContent: TopAppBarContent,
    modifier: Modifier = Modifier,
    content: @Composable (PaddingValues) -> Unit,
) {
    Scaffold(
        modifier = modifier,
        topBar = { SportsTopAppBar(content = topAppBarContent) },
        containerColor = SportsTheme.colors.primaryBackgroundColor,
        content = content,
    )
}
