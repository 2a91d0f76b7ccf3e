/*
 * Enumerates the two client platforms. Each constant supplies a platform name, a store identifier
 * and a relative restore-purchase path, and the two paths differ in billing segment and version.
 */
package com.evtara.media.um.platform

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
public enum class UmPlatform {
    ANDROID {
        override val platformName = "android"

        override val store = "GOOGLE"

        override val restorePurchaseRelativePath = "google-billing/v1.1/restore-purchase"
    },

    IOS {
        override val platformName = "ios"

        override val store = "APPLE"

        override val restorePurchaseRelativePath = "apple-billing/v1.2/restore-purchase"
    };

    abstract val platformName: String

    abstract val store: String

    abstract val restorePurchaseRelativePath: String
}
