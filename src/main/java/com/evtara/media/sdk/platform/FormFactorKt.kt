/*
 * Converts each SDK FormFactor into the ConfigOverrideFormFactor constant of the same name. The
 * when has no else branch, so adding a FormFactor constant will not compile until it gets its own
 * mapping here.
 */
@file:JvmName("FormFactorKt")

package com.evtara.media.sdk.platform

import com.evtara.media.configoverride.annotations.serializer.ConfigOverrideFormFactor

public fun FormFactor.toConfigOverrideFormFactor(): ConfigOverrideFormFactor {
    return when (this) {
        FormFactor.TABLET -> ConfigOverrideFormFactor.TABLET
        FormFactor.PHONE -> ConfigOverrideFormFactor.PHONE
    }
}
