package com.evtara.media.onetrust

import co.touchlab.skie.configuration.annotations.EnumInterop

/**
 * The types of consent you are interested in.
 *
 * Analytics: Consent for building user's profile.
 * Geolocation: Consent for requesting user's location.
 * Personalization: Consent for delivering user-specific content.
 * Advertisement: Consent for showing ads.
 */
@EnumInterop.Disabled
public enum class OneTrustCategory(public override val key: String) : OneTrustEntity {
    /**
     * Each key is matched exactly against the category id passed to notifyCategory; ids matching
     * no entry are ignored.
     */
    PERSONALIZATION("C0008"),
    ANALYTICS("C0009"),
    ADVERTISING("C0010"),
    GEOLOCATION("C0011");
}
