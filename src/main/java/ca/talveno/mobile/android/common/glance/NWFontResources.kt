package ca.talveno.mobile.android.common.glance

import androidx.annotation.FontRes
import ca.talveno.mobile.android.R

/** The app's fonts the home-screen widgets draw their custom-font texts in (`CustomFontText`). */
object NWFontResources {
    @FontRes
    val alternateCondensedBoldFont: Int = R.font.alternate_condensed_bold
}
