/*
 * A cold Flow that maps a token flow to a nullable username flow; every collect starts its own
 * upstream collection through UsernameCollector.
 */
package com.evtara.media.sdk.viewmodel.settings.section.factory

import com.evtara.media.um.model.Token
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UsernameFlow(
    private val source: Flow<Token>
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect(UsernameCollector(collector))
    }
}
