/*
 * Wraps a single nullable iu string in a Serializable bean.
 */
package ca.zenvazo.lib.brand.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class AdMasterTag(
    val iu: String?
) : Serializable {
    companion object {
        private const val serialVersionUID = 3548457L
    }
}
