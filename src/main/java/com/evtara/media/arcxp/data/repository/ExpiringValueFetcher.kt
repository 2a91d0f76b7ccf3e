/*
 * Holds a private suspend lambda that returns an expiring value's inner value as Any?.
 */
package com.evtara.media.arcxp.data.repository

import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue

private val ExpiringValueFetcher: suspend (FlowDataSourceExpiringValue<*>) -> Any? = { value -> value.value }
