package ca.talveno.mobile.android.tracker.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtara.media.articles.ui.vmd.HiddenAsGone
import ca.talveno.mobile.android.ui.BrandTheme
import ca.talveno.mobile.android.ui.SportsTheme
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.material3.VMDText

/**
 * The "major signing" banner over a tracker row, the row's full width. A row that is no major
 * signing hides the text, and the banner then takes no room (HiddenAsGone).
 */
@Composable
fun MajorSigningView(model: VMDTextViewModel) =
  HiddenAsGone(model) { MajorSigningText(model) }

@Composable
private fun MajorSigningText(model: VMDTextViewModel) {
  VMDText(
    modifier = Modifier
      .fillMaxWidth()
      .background(SportsTheme.colors.secondaryBackgroundColor)
      .padding(horizontal = 14.dp, vertical = 6.dp),
    viewModel = model,
    color = SportsTheme.colors.primaryTextColor,
    fontSize = 12.sp,
    fontWeight = FontWeight.Bold,
    style = BrandTheme.typographyPrimary,
  )
}
