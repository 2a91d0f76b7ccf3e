package com.evtara.media.articles.graphql

import com.apollographql.apollo.ApolloClient
import com.evtara.media.articles.configuration.AcBackendConfiguration

/** The GraphQL client of the articles' backend ([AcBackendConfiguration.acGraphqlBaseUrl]), built once. */
class AcApolloClientProvider(private val backendConfiguration: AcBackendConfiguration) {
    private val client: ApolloClient by lazy {
        ApolloClient.Builder().serverUrl(backendConfiguration.acGraphqlBaseUrl).build()
    }

    fun getApolloClient(): ApolloClient = client
}
