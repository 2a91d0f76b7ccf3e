/*
 * Names each ad platform that segments can be appended to.
 */
package com.welredor.android.logging

internal enum class ActivationType(val activationName: String) { APP_NEXUS("AppNexus"), GAM("Google") }
