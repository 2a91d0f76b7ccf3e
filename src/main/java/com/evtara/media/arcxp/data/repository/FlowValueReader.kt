/*
 * Called like a function, it returns the value held by an expiring data-source wrapper.
 */
package com.evtara.media.arcxp.data.repository

import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue

internal class FlowValueReader {
	suspend operator fun <T : Any> invoke(value: FlowDataSourceExpiringValue<T>): T {
		return value.value
	}
}
