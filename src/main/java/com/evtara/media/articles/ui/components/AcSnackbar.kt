/*
 * Shows toast content from a state flow as Material 3 snackbars in the article theme.
 * AcSnackbarHost collects the flow inside a launched effect. Each non-null value is wrapped in
 * AcSnackbarVisuals and passed to showSnackbar on a shared SnackbarHostState, and a null value
 * clears the current snackbar. The host's snackbar slot renders AcSnackbar, which unwraps that
 * visuals type to draw an image, a message and a close button. Dismissal goes back to the toast
 * content through its dismiss callback.
 */
package com.evtara.media.articles.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.viewmodel.toast.AcToastContent
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AcSnackbarHost(
    toastContentState: StateFlow<AcToastContent?>,
    modifier: Modifier = Modifier,
    state: SnackbarHostState = remember { SnackbarHostState() },
) {
    // Keyed on both the flow and the host state, so a different instance of either cancels this
    // collection and starts a new one.
    LaunchedEffect(toastContentState, state) {
        // Only the latest toast is shown; a new emission cancels the previous one.
        var job: Job? = null
        toastContentState
            .collect {
                // Cancelling the job cancels its suspended showSnackbar call, which removes that
                // snackbar from the host.
                job?.cancel()
                if (it != null) {
                    job = launch {
                        val snackbarResult = state.showSnackbar(AcSnackbarVisuals(it))
                        // Dismissed covers a timeout or a dismiss made through the host; an
                        // ActionPerformed result does not call the content's dismiss.
                        if (snackbarResult == SnackbarResult.Dismissed) {
                            it.dismiss()
                        }
                    }
                } else {
                    // A null value means nothing should show, so any snackbar still on screen is
                    // dismissed.
                    state.currentSnackbarData?.dismiss()
                }
            }
    }
    SnackbarHost(
        hostState = state,
        modifier = modifier,
        snackbar = { data ->
            AcSnackbar(data)
        }
    )
}

@ExperimentalMaterial3Api
@Composable
fun AcSnackbar(
    data: SnackbarData,
    modifier: Modifier = Modifier
) {
    // The cast throws unless every snackbar shown on this host state was built with
    // AcSnackbarVisuals, as AcSnackbarHost does.
    val content = (data.visuals as AcSnackbarVisuals).content
    // The close button calls the content's own dismiss callback rather than data.dismiss.
    Snackbar(
        modifier = modifier.padding(12.dp),
        dismissAction = {
            IconButton(
                content = { AcIcon(icon = ArticleIconResources.close) },
                onClick = content.dismiss
            )
        },
        actionOnNewLine = false,
        shape = RoundedCornerShape(8.dp),
        containerColor = ArticleTheme.colors.backgroundSnackbar
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            VMDImage(
                content.image,
                colorFilter = ColorFilter.tint(ArticleTheme.colors.primary)
            )
            VMDText(
                viewModel = content.message,
                color = ArticleTheme.colors.primaryText,
                fontSize = 14.sp,
                lineHeight = 20.sp,
                style = ArticleTheme.typography.primary
            )
        }
    }
}
