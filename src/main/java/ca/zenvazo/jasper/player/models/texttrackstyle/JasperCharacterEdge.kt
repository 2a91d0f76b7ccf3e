/*
 * Lists character edge styles as picker values, each shown by its readable label and keyed by its
 * lowercased constant name.
 */
package ca.zenvazo.jasper.player.models.texttrackstyle

import ca.zenvazo.jasper.api.config.JasperPickerValue
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
enum class JasperCharacterEdge(private val characterEdgeName: String) : JasperPickerValue {
    DROP_SHADOW("Drop Shadow"),
    RAISED("Raised"),
    DEPRESSED("Depressed"),
    OUTLINE("Outline"),
    NONE("None");

    override fun displayName(): String = characterEdgeName
    /**
     * For example, DROP_SHADOW gives drop_shadow.
     */
    override fun key(): String = name.lowercase()
}
