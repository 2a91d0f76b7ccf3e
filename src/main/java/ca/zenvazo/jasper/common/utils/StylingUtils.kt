package ca.zenvazo.jasper.common.utils

import ca.zenvazo.jasper.JasperButtonStyles
import ca.zenvazo.jasper.R

object StylingUtils {

    /**
     * This method returns the style resource based on the desired style from the [JasperButtonStyles] enum.
     */
    fun getStyleRes(style: JasperButtonStyles): Int {
        // This when is exhaustive, so a new JasperButtonStyles value will not compile until a
        // style is mapped here.
        return when (style) {
            JasperButtonStyles.LIGHT -> R.style.JasperButtonStyles_Light
            JasperButtonStyles.DARK -> R.style.JasperButtonStyles_Dark
        }
    }
}
