/*
 * Bundles what offline playback needs: a Media3 DownloadRequest, a DataSource.Factory for reading
 * its media, and an optional DataSource for external closed captions. The companion holds an
 * internal fixture whose factory and captions source both hand out one shared inert DataSource,
 * and whose request is a DASH manifest at the same URI that source reports.
 */
package ca.zenvazo.jasper.player.request

import android.net.Uri
import androidx.core.net.toUri
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.TransferListener
import androidx.media3.exoplayer.offline.DownloadRequest
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * JasperOfflineData encapsulates all data required for offline playback.
 */
@OptIn(UnstableApi::class)
@Instrumented
data class JasperOfflineData(
    val downloadRequest: DownloadRequest,
    val dataSourceFactory: DataSource.Factory,
    val externalClosedCaptionsDataSource: DataSource?,
) {
    companion object {
        @OptIn(UnstableApi::class)
        private val mockDataSource =
            object : DataSource {
                // Listeners and close are no-ops, so the source holds no state and can be shared
                // and reused freely.
                override fun addTransferListener(transferListener: TransferListener) = Unit

                override fun close() = Unit

                override fun getUri(): Uri? = "https://host.com/manifest.mpd".toUri()

                // Opening reports a length of zero and every read returns zero bytes, so no media
                // data is ever produced.
                override fun open(dataSpec: DataSpec): Long = 0

                override fun read(
                    buffer: ByteArray,
                    offset: Int,
                    length: Int,
                ): Int = 0
            }

        /**
         * The factory lambda returns the same instance on every call rather than building a new
         * source.
         */
        @OptIn(UnstableApi::class)
        internal val mockData =
            JasperOfflineData(
                downloadRequest =
                    DownloadRequest.Builder("mockId", "https://host.com/manifest.mpd".toUri())
                        .setMimeType(MimeTypes.APPLICATION_MPD)
                        .build(),
                dataSourceFactory = DataSource.Factory { mockDataSource },
                externalClosedCaptionsDataSource = mockDataSource,
            )
    }
}
