/*
 * Declares a flow data source whose payload is a plain map from string to string, both in the
 * expiring request and in the expiring value.
 */
package com.evtara.media.sdk.datasource

import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSource
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue

interface NextGenBioInfoDataSource : FlowDataSource<ExpiringExecutableFlowDataSourceRequest<Map<String, String>>, FlowDataSourceExpiringValue<Map<String, String>>>
