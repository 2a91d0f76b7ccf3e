/*
 * Shared on/off switch for ad service configurations, enabled by default.
 */
package com.evtara.media.ads.configuration

public abstract class BMAdBaseServiceConfiguration {
    public var enabled: Boolean = true
}
