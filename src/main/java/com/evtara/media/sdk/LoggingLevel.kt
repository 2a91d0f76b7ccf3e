/*
 * Three logging levels, from no output through default to verbose.
 */
package com.evtara.media.sdk

enum class LoggingLevel {
    NONE,
    DEFAULT,
    VERBOSE;
}
