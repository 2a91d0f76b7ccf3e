/*
 * Wraps the article found under the JSON "data" key, which may be null.
 */
package ca.talveno.mobile.android.data.article.entity

import com.google.gson.annotations.SerializedName

data class ArticleResponseData(
    @SerializedName("data")
    val articleData: ArticleData? = null
)
