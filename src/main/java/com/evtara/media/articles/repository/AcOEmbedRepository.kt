/*
 * Declares oEmbed lookups for three kinds of embed, each returning a flow of DataState that
 * carries an AcOEmbedResponse or a Throwable. The variants differ only in their parameters: each
 * takes a type and url, two also take maxWidth, and one adds an isDark flag.
 */
package com.evtara.media.articles.repository

import com.evtara.media.articles.model.AcOEmbedResponse
import com.evtara.media.articles.model.OEmbedType
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface AcOEmbedRepository {
    fun fetchMetaEmbed(type: OEmbedType,
                       url: String,
                       maxWidth: Int): Flow<DataState<AcOEmbedResponse, Throwable>>

    fun fetchTiktokEmbed(type: OEmbedType,
                         url: String): Flow<DataState<AcOEmbedResponse, Throwable>>

    fun fetchTwitterEmbed(type: OEmbedType,
                          url: String,
                          isDark: Boolean,
                          maxWidth: Int): Flow<DataState<AcOEmbedResponse, Throwable>>
}
