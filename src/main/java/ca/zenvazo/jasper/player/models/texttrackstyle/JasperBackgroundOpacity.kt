/*
 * Pairs each opacity fraction from 0.0 to 1.0 with a percent label and serves it as a picker
 * value, shown by that label.
 */
package ca.zenvazo.jasper.player.models.texttrackstyle

import ca.zenvazo.jasper.api.config.JasperPickerValue
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
enum class JasperBackgroundOpacity(
    val opacity: Double,
    val percentage: String
) : JasperPickerValue {
    ZERO_PERCENT(0.0, "0%"),
    TWENTY_FIVE_PERCENT(0.25, "25%"),
    FIFTY_PERCENT(0.5, "50%"),
    SIXTY_PERCENT(0.6, "60%"),
    SEVENTY_FIVE_PERCENT(0.75, "75%"),
    HUNDRED_PERCENT(1.0, "100%");

    override fun displayName(): String = percentage
    /**
     * The key is the constant name lowercased, so SIXTY_PERCENT gives sixty_percent.
     */
    override fun key(): String = name.lowercase()
}
