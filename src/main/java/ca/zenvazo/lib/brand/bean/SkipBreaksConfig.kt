/*
 * Wraps a list of strings, empty by default, as the skip-breaks setting.
 */
package ca.zenvazo.lib.brand.bean

import java.io.Serializable

data class SkipBreaksConfig(
    val enable: List<String> = emptyList()
) : Serializable
