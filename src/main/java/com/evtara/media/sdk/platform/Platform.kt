/*
 * Enumerates the supported platforms, each with a lowercase platformName. Every constant supplies
 * its own store identifier, restore-purchase relative path and content-platform name through its
 * constant body, so callers read these values through the enum rather than branching on it
 * themselves.
 */
package com.evtara.media.sdk.platform

public enum class Platform(public val platformName: String) {
    ANDROID("android") {
        public override val store: String = "GOOGLE"

        public override val restorePurchaseRelativePath: String
            get() = throw NotImplementedError()
        // Reuses platformName, giving "android", whereas IOS overrides this with "iphone" rather
        // than its platformName "ios".
        public override val capiContentPlatformName: String = platformName
    },
    IOS("ios") {
        public override val store: String = "APPLE"

        public override val restorePurchaseRelativePath: String =
            "apple-billing/v1.2/restore-purchase"
        public override val capiContentPlatformName: String = "iphone"
    };

    public abstract val store: String

    public abstract val restorePurchaseRelativePath: String

    public abstract val capiContentPlatformName: String
}
