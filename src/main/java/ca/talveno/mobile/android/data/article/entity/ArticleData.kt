/*
 * Models an article parsed from JSON: Gson fills the private m-prefixed text fields by their
 * serialized names. Each public getter passes its raw value through the file's trimming helper, so
 * callers get text without surrounding spaces or control characters, while a missing field stays
 * null.
 */
package ca.talveno.mobile.android.data.article.entity

import ca.talveno.mobile.android.data.article.image.entity.ImageData

import com.google.gson.annotations.SerializedName

// Strips leading and trailing characters up to and including ' ' (spaces and control characters)
private fun String.trimWhiteSpaces(): String {
    var start = 0
    // end starts at length - 1, so an empty string skips the loop and subSequence(0, 0) returns an
    // empty string.
    var end = this.length - 1

    // The leading side is trimmed first, and end moves only once start rests on a visible
    // character. For "  ab\n", start stops at 2 and end at 3, giving "ab". An all-blank string
    // pushes start past end and yields an empty string.
    while(start <= end) {
        if(this[start] <= ' ') {
            start++
            continue
        }
        if(this[end] <= ' ') {
            end--
            continue
        }
        break
    }

    return this.subSequence(start, end + 1).toString()
}

class ArticleData(
    val id: String? = null,
    val images: List<ImageData>? = null,
    val expert: ArticleAuthorData? = null,
    val sponsor: ArticleSponsorData? = null,
    val commentsActive: String? = null,
    val commentsId: String? = null
) {
    // Raw text fields filled by Gson; the public getters return them trimmed
    @SerializedName("title")
    private var mTitle: String? = null
    @SerializedName("byline")
    private var mByline: String? = null
    @SerializedName("headline")
    private var mHeadline: String? = null
    @SerializedName("synopsis")
    private var mSynopsis: String? = null
    @SerializedName("creditLine")
    private var mCreditLine: String? = null
    @SerializedName("publishingDate")
    private var mPublishingDate: String? = null
    @SerializedName("body")
    private var mBody: String? = null
    @SerializedName("leadVideo")
    private var mLeadVideoId: String? = null
    @SerializedName("source")
    private var mSource: String? = null

    /**
     * Trimming runs again on every read, not once at parse time.
     */
    val title: String?
        get() = mTitle?.trimWhiteSpaces()
    val byline: String?
        get() = mByline?.trimWhiteSpaces()
    val headline: String?
        get() = mHeadline?.trimWhiteSpaces()
    val synopsis: String?
        get() = mSynopsis?.trimWhiteSpaces()
    val creditLine: String?
        get() = mCreditLine?.trimWhiteSpaces()
    val publishingDate: String?
        get() = mPublishingDate?.trimWhiteSpaces()
    val body: String?
        get() = mBody?.trimWhiteSpaces()
    val leadVideoId: String?
        get() = mLeadVideoId?.trimWhiteSpaces()
    val source: String?
        get() = mSource?.trimWhiteSpaces()
}
