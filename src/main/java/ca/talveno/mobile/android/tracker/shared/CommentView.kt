/*
 * Shows a comment line bound to a text view model. CommentView hands the model to HiddenAsGone,
 * whose content is CommentText: a full-width VMDText placed 8dp below the preceding content, in
 * 12sp secondary-coloured type.
 */
package ca.talveno.mobile.android.tracker.shared

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtara.media.articles.ui.vmd.HiddenAsGone
import ca.talveno.mobile.android.ui.BrandTheme
import ca.talveno.mobile.android.ui.SportsTheme
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.material3.VMDText

/**
 * The same model goes both to HiddenAsGone and to the text, so one view model drives both the
 * wrapper and the displayed string.
 */
@Composable
fun CommentView(vmdTextViewModel: VMDTextViewModel) =
  HiddenAsGone(vmdTextViewModel) { CommentText(vmdTextViewModel) }

@Composable
private fun CommentText(model: VMDTextViewModel) {
  VMDText(
    modifier = Modifier
      .fillMaxWidth()
      .padding(top = 8.dp),
    viewModel = model,
    color = SportsTheme.colors.secondaryTextColor,
    fontSize = 12.sp,
    style = BrandTheme.typographyPrimary,
  )
}
