/*
 * Models a correction note as a sealed type whose JSON subtype is chosen by the correction_type
 * field, with clarification and correction as the only variants.
 */
package com.evtara.media.arcxp.data.model

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("correction_type")
@Instrumented
sealed interface ArcxpCorrection {
  /**
   * Both variants hold only this text, so the discriminator alone tells them apart.
   */
  abstract val text: String

  @Serializable
  @SerialName("clarification")
  @Instrumented
  data class Clarification internal constructor(
    override val text: String,
  ) : ArcxpCorrection

  @Serializable
  @SerialName("correction")
  @Instrumented
  data class Correction internal constructor(
    override val text: String,
  ) : ArcxpCorrection
}
