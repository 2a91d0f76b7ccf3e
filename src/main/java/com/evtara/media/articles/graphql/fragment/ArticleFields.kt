package com.evtara.media.articles.graphql.fragment

import com.apollographql.apollo.api.Fragment

/**
 * The article the GraphQL article query answers (its fragment ArticleFields). No caller reads a
 * field of it yet: it holds the article's GraphQL type name.
 */
data class ArticleFields(
    val __typename: String,
) : Fragment.Data
