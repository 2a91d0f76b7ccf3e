package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.player.models.JasperPlayerErrorType
import com.dralanor.trikot.http.HttpResponse
import com.dralanor.trikot.http.HttpResponseException
import org.junit.Assert.assertEquals
import org.junit.Test

/** An HTTP failure as the player reports it: its kind by status, the status kept as the platform code. */
class HttpPlayerErrorTest {
    private fun failure(status: Int) = HttpResponseException(object : HttpResponse {
        override val statusCode = status
        override val bodyByteArray: ByteArray? = null
        override val headers = emptyMap<String, String>()
        override val source = HttpResponse.ResponseSource.NETWORK
    })

    @Test
    fun knownStatusesGetTheirOwnKind() {
        assertEquals(JasperPlayerErrorType.HTTP_UNAUTHORIZED, failure(401).toJasperPlayerError.type)
        assertEquals(JasperPlayerErrorType.HTTP_FORBIDDEN, failure(403).toJasperPlayerError.type)
        assertEquals(JasperPlayerErrorType.HTTP_NOT_FOUND, failure(404).toJasperPlayerError.type)
        assertEquals(JasperPlayerErrorType.HTTP_INTERNAL_SERVER, failure(500).toJasperPlayerError.type)
    }

    @Test
    fun otherStatusesAreGenericAndKeepTheirCode() {
        val error = failure(503).toJasperPlayerError

        assertEquals(JasperPlayerErrorType.HTTP_GENERIC_ERROR, error.type)
        assertEquals(503, error.platformCode)
    }
}
