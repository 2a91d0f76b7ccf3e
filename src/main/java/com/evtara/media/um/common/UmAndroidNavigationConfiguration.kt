/*
 * Holds three shared, nullable Class references in a singleton; each stays null until assigned.
 */
package com.evtara.media.um.common

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
object UmAndroidNavigationConfiguration {
    var planListClass: Class<*>? = null
    var planSelectionClass: Class<*>? = null
    var grandPoolClass: Class<*>? = null
}
