package ca.talveno.mobile.android.betting.slip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ca.talveno.mobile.android.extensions.accessibility
import ca.talveno.mobile.android.ui.SportsTheme
import coil3.compose.AsyncImage
import com.evtara.media.sdk.viewmodel.betting.betslippage.header.BetSlipMoreLeagueItemViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.LocalImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor

/**
 * One league of the betting slip's more menu: its logo (local, or loaded from its url) above its
 * name, the name in the brand colour while the league is highlighted. A tap runs the item's action.
 */
@Composable
fun SlipLeagueView(viewModel: BetSlipMoreLeagueItemViewModel) {
    val item by viewModel.observeAsState()
    VMDButton(viewModel = viewModel, modifier = Modifier.accessibility(item.accessibility)) { content ->
        Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(4.dp)) {
            when (val logo = content.logo) {
                is VMDImageDescriptor.Remote -> AsyncImage(
                    model = logo.url,
                    contentDescription = null,
                    modifier = Modifier.size(40.dp),
                    placeholder = logo.placeholderImageResource.painterResource(),
                )
                is VMDImageDescriptor.Local -> LocalImage(imageDescriptor = logo, modifier = Modifier.size(40.dp))
                null -> Unit
            }
            content.name?.let {
                Text(
                    text = it,
                    color = if (item.isHighlighted) SportsTheme.colors.brandRedColor else SportsTheme.colors.primaryTextColor,
                    fontSize = 12.sp,
                    style = SportsTheme.typography.primary,
                )
            }
        }
    }
}
