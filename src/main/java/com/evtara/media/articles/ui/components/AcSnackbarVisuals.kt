package com.evtara.media.articles.ui.components

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals
import com.evtara.media.articles.viewmodel.toast.AcToastContent

/**
 * The visuals of an article toast shown through [AcSnackbarHost]: [AcSnackbar] draws [content]'s
 * image and message with a close button, for the short snackbar duration.
 */
class AcSnackbarVisuals(val content: AcToastContent) : SnackbarVisuals {
    override val message: String
        get() = content.message.text
    override val actionLabel: String? = null
    override val withDismissAction: Boolean = true
    override val duration: SnackbarDuration = SnackbarDuration.Short
}
