/*
 * Draws an empty box whose look comes from the caller's modifier with the loadingPlaceholder
 * extension appended.
 */
package ca.talveno.mobile.android.common.composable

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import ca.talveno.mobile.android.extensions.loadingPlaceholder

@Composable
fun SportsLoadingBox(modifier: Modifier = Modifier) {
    Box(modifier = modifier.loadingPlaceholder())
}
