/*
 * Converts raw article data into the domain article, handing images, expert and sponsor to their
 * own mappers and parsing the publishing date.
 */
package ca.talveno.mobile.android.data.article.mapper

import ca.talveno.mobile.android.data.article.entity.ArticleData
import ca.talveno.mobile.android.data.article.image.mapper.ImageListMapper
import ca.talveno.mobile.android.data.common.mapper.Mapper
import ca.talveno.mobile.android.domain.article.entity.ArticleEntity

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ArticleMapper : Mapper<ArticleData, ArticleEntity> {

    private val imageListMapper = ImageListMapper()
    private val expertMapper = ArticleAuthorMapper()
    private val sponsorMapper = ArticleSponsorMapper()

    override fun mapFrom(from: ArticleData?): ArticleEntity? {
        return from?.run {
            // Images default to an empty list when absent. commentsActive is true only for the
            // exact string "true", so "TRUE" or null give false. The raw date string is kept next
            // to the parsed Date.
            ArticleEntity(
                id = id,
                synopsis = synopsis,
                creditLine = creditLine,
                publishingDate = parsePublishingDate(publishingDate),
                publishingDateValue = publishingDate,
                leadVideoId = leadVideoId,
                byline = byline,
                body = body,
                title = title,
                headline = headline,
                source = source,
                images = imageListMapper.mapFrom(images).orEmpty(),
                expert = expertMapper.mapFrom(expert),
                sponsor = sponsorMapper.mapFrom(sponsor),
                commentsActive = commentsActive == "true",
                commentsId = commentsId
            )
        }
    }

    /**
     * Expects text with milliseconds and a numeric zone offset such as -0500. A null or
     * unparseable string falls back to the current time, so the result is never null.
     */
    private fun parsePublishingDate(publishingDateString: String?): Date {
        return try {
            // A new formatter is built on each call, so no SimpleDateFormat instance is shared
            // between threads.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault())
            publishingDateString?.let { simpleDateFormat.parse(it) } ?: Date()
        } catch (exception: ParseException) {
            Date()
        }
    }
}
