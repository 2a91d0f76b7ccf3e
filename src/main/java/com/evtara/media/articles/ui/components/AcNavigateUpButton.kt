/*
 * Shows a button model as a Material 3 IconButton that runs the model's action when tapped and
 * draws its content with AcNavigateUpButtonContent.
 */
package com.evtara.media.articles.ui.components

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.content.PilotLocalImageContent

import unnamed.AcNavigateUpButtonContent

@Composable
fun AcNavigateUpButton(
    button: PilotButton<PilotLocalImageContent>,
    modifier: Modifier = Modifier,
) = IconButton(onClick = button.action, modifier = modifier) {
    // The content receives the whole button model, not only its image.
    AcNavigateUpButtonContent(button)
}
