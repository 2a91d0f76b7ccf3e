/*
 * Chooses a background color for a text style. backgroundColorFromTextStyle handles only
 * ZenvaZoVMDTextStyleResource and passes it to mapToColor. mapToColor sorts the styles by result:
 * win, loss, push and over/under/draw get theme brand or tint colors, and the subscription and
 * plan styles get Color.Unspecified.
 */
package ca.talveno.mobile.android.extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.sdk.resource.ZenvaZoVMDTextStyleResource
import com.dralanor.trikot.viewmodels.declarative.properties.VMDTextStyleResource

@Composable
@Suppress("ComplexMethod")
private fun ZenvaZoVMDTextStyleResource.mapToColor(): Color {
    // This when is an expression with no else, so it must cover every case; a new style compiles
    // only once it has a branch here.
    return when (this) {
        ZenvaZoVMDTextStyleResource.PREVIOUS_MATCHUPS_WIN,
        ZenvaZoVMDTextStyleResource.MOST_PROFITABLE_TEAM_WIN -> SportsTheme.colors.brandGreenColor

        ZenvaZoVMDTextStyleResource.PREVIOUS_MATCHUPS_LOSS,
        ZenvaZoVMDTextStyleResource.MOST_PROFITABLE_TEAM_LOSS -> SportsTheme.colors.brandRedColor

        // A push gets its own tint, apart from wins and losses.
        ZenvaZoVMDTextStyleResource.PREVIOUS_MATCHUPS_PUSH -> SportsTheme.colors.octonaryImageTintColor

        ZenvaZoVMDTextStyleResource.PREVIOUS_MATCHUPS_OVER,
        ZenvaZoVMDTextStyleResource.PREVIOUS_MATCHUPS_UNDER,
        ZenvaZoVMDTextStyleResource.MOST_PROFITABLE_TEAM_DRAW -> SportsTheme.colors.senaryImageTintColor

        // These styles get Color.Unspecified, which gives no background color of their own.
        ZenvaZoVMDTextStyleResource.DOWNGRADE_PLAN_EMPHASIS,
        ZenvaZoVMDTextStyleResource.IAP_MANAGE_PLAN_DETAILS_SUBSCRIPTION_TITLE,
        ZenvaZoVMDTextStyleResource.IAP_MANAGE_PLAN_DETAILS_SUBSCRIPTION_STATUS,
        ZenvaZoVMDTextStyleResource.IAP_MANAGE_PLAN_DETAILS_SUBSCRIPTION_BILLING_CYCLE,
        ZenvaZoVMDTextStyleResource.IAP_MANAGE_PLAN_DETAILS_SUBSCRIPTION_PRICE,
        ZenvaZoVMDTextStyleResource.BDU_PROVIDER_SUBSCRIPTION_TITLE,
        ZenvaZoVMDTextStyleResource.BDU_PROVIDER_SUBSCRIPTION_STATUS -> Color.Unspecified
    }
}

/**
 * Any style that is not a ZenvaZoVMDTextStyleResource also yields Color.Unspecified.
 */
@Composable
fun VMDTextStyleResource.backgroundColorFromTextStyle() =
    if (this is ZenvaZoVMDTextStyleResource) {
        // The is check smart-casts this, so the private mapping can be called directly.
        this.mapToColor()
    } else Color.Unspecified
