/*
 * Holds an article author's name, with genre and image left optional.
 */
package ca.talveno.mobile.android.data.article.entity

data class ArticleAuthorData(
    val name: String,
    val genre: String? = null,
    val image: String? = null
)
