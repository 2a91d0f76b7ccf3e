/*
 * Holds a bio entry's title and valueKey, and is encoded and decoded under the discriminator
 * "Regular".
 */
package com.evtara.media.sdk.model.configuration.sports.widgets.bio

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@SerialName(value = RegularBioInfoTypeConfiguration.TYPE_NAME)
@Instrumented
@Serializable
public data class RegularBioInfoTypeConfiguration(public override val title: String, public val valueKey: String) : BioInfoTypeConfiguration(), java.io.Serializable {
    /**
     * Transient keeps type out of the encoded form, and decoding always resets it to TYPE_NAME.
     */
    @Transient
    public override val type: String = RegularBioInfoTypeConfiguration.TYPE_NAME

    public companion object Companion {
        /**
         * The same constant feeds SerialName, tying the discriminator to type.
         */
        public const val TYPE_NAME: String = "Regular"
    }
}
