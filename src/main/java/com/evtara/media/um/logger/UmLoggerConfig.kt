/*
 * Holds one global, mutable logging switch that starts out disabled.
 */
package com.evtara.media.um.logger

public object UmLoggerConfig {
    public var isLoggingEnabled: Boolean = false
}
