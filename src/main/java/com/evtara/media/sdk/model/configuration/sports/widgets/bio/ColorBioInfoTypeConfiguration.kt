/*
 * Holds a bio entry's title, valueKey and valueForPositive, and is encoded and decoded under the
 * discriminator "Color".
 */
package com.evtara.media.sdk.model.configuration.sports.widgets.bio

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@SerialName(value = ColorBioInfoTypeConfiguration.TYPE_NAME)
@Instrumented
@Serializable
public data class ColorBioInfoTypeConfiguration(public override val title: String, public val valueKey: String, public val valueForPositive: String) : BioInfoTypeConfiguration(), java.io.Serializable {
    /**
     * Being transient, type is neither written nor read, so after decoding it is always TYPE_NAME.
     */
    @Transient
    public override val type: String = ColorBioInfoTypeConfiguration.TYPE_NAME

    public companion object Companion {
        /**
         * SerialName reuses this constant, so the discriminator and type cannot diverge.
         */
        public const val TYPE_NAME: String = "Color"
    }
}
