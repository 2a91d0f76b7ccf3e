/*
 * Lays out the widget's header as one vertically centred row: a refresh icon at the start, a
 * middle slot, and the brand logo at the end. When size.displaySingleGame is true, the middle slot
 * shows MetaData for the event and receives the same size. Otherwise it is an empty spacer.
 */
package ca.talveno.mobile.android.nativewidget.games.composable

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.clickable
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width

import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.nativewidget.games.GamesWidget

import com.evtara.media.widgets.usecase.viewdata.NWGameStatusViewData

@Composable
fun GamesWidgetHeader(
	modifier: GlanceModifier = GlanceModifier,
	event: NWGameStatusViewData.Content.Event,
	size: GamesWidget.Size,
	refreshButtonAccessibilityLabel: String,
	refresh: () -> Unit,
) {
	Row(
		modifier = modifier,
		verticalAlignment = Alignment.CenterVertically
	) {
		// The refresh icon is the only clickable element in the row. A tap calls refresh, and the
		// caller-supplied label becomes its content description.
		Image(
			provider = ImageProvider(R.drawable.ic_refresh),
			contentDescription = refreshButtonAccessibilityLabel,
			modifier = GlanceModifier
				.height(16.dp)
				.padding(start = 2.dp, end = 4.dp)
				.clickable {
					refresh()
				}
		)

		// Both branches give the middle slot defaultWeight, so it absorbs all leftover width and
		// the logo stays at the row's end whether or not metadata is shown.
		when {
			size.displaySingleGame -> {
				MetaData(
					event = event,
					size = size,
					modifier = GlanceModifier.defaultWeight(),
				)
			}

			else -> {
				Spacer(modifier = GlanceModifier.defaultWeight())
			}
		}

		// With a null contentDescription, accessibility services treat the logo as decorative and
		// skip it.
		Image(
			provider = ImageProvider(R.drawable.ic_brand_logo),
			contentDescription = null,
			modifier = GlanceModifier.width(50.dp)
		)
	}
}
