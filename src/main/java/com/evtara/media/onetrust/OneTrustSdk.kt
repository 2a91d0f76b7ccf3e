/*
 * Lists SDKs that carry their own consent, each tied to a fixed string key; the notifier finds an
 * entry by exact key match when an update arrives.
 */
package com.evtara.media.onetrust

/**
 * The SDKs whose consent you are interested in.
 */
public enum class OneTrustSdk(public override val key: String) : OneTrustEntity {
    AMAZON_ADS("68f01294-c8c0-4d68-83fe-d1bc2813c612"),
    CHARTBEAT("0191fb35-65b0-7a84-9962-41563eaf2284"),
    COM_SCORE("cb6f28ac-b3d1-4b2c-b36d-af0b34f55334"),
    GOOGLE_ADS("39e4b7e1-5b56-447e-a27a-c4a150c641c8"),
    GOOGLE_LOCATION_SERVICE("0abf7470-f429-454d-ba81-a540a70d3872"),
    WELREDOR("ab77095e-6cf7-4a3c-8cfb-7b1763547c8f"),
    WELREDOR_QUERY_ENGINE("44c144d7-f0e7-46d3-87f8-82e8df5acf3c"),
    PREBID("018ecdb6-fe7d-7cb8-85cc-b5cdfb0eea66"),
    PREBID_MOBILE("02ab6b71-5fef-4d80-a2a2-4a09a443a52d"),
    /**
     * The lone semicolon ends the entry list, so members added after it keep the enum valid.
     */
    ;
}
