package ca.talveno.mobile.android.data.article

import ca.talveno.mobile.android.data.article.entity.ArticleResponseData
import ca.talveno.mobile.android.data.article.mapper.ArticleMapper
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar
import java.util.TimeZone

/** An article as the content API sends it, read as the article screen gets it. */
@RunWith(RobolectricTestRunner::class)
class ArticleMapperTest {

    private fun map(json: String) =
        ArticleMapper().mapFrom(Gson().fromJson(json, ArticleResponseData::class.java).articleData)!!

    @Test
    fun articleResponseMapsToTheArticleShown() {
        val article = map(
            """{"data": {"id": "a-1", "title": "  Late goal wins it\n", "publishingDate": "2026-03-01T18:30:00.000+0000",
               "images": [{"type": "default", "url": "https://img.example/a-1.jpg"}],
               "commentsActive": "true", "commentsId": "thread-9"}}"""
        )

        assertEquals("Late goal wins it", article.title)
        val published = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { time = article.publishingDate }
        assertEquals(2026, published.get(Calendar.YEAR))
        assertEquals(18, published.get(Calendar.HOUR_OF_DAY))
        assertEquals("2026-03-01T18:30:00.000+0000", article.publishingDateValue)
        assertEquals("default", article.images.single().key)
        assertEquals("https://img.example/a-1.jpg", article.images.single().url)
        assertTrue(article.commentsActive)
        assertEquals("thread-9", article.commentsId)
    }

    @Test
    fun commentsStayOffUnlessExactlyTrueAndAnUnreadableDateKeepsItsText() {
        val before = System.currentTimeMillis()
        val article = map("""{"data": {"id": "a-2", "publishingDate": "yesterday", "commentsActive": "TRUE"}}""")

        assertFalse(article.commentsActive)
        assertTrue(article.publishingDate.time >= before)
        assertEquals("yesterday", article.publishingDateValue)
        assertTrue(article.images.isEmpty())
    }
}
