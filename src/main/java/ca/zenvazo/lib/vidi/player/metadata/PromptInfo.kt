package ca.zenvazo.lib.vidi.player.metadata

import java.io.Serializable

/**
 * Data class containing information regarding a prompt.
 */
data class PromptInfo(
    var promptTime: Int = 0,
    var promptLength: Int = 0,
    var newPromptTime: Int = 0
) : Serializable
