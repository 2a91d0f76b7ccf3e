package com.evtara.media.articles.utils

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import androidx.core.content.ContextCompat
import com.evtara.media.articles.bootstrap.AcSharingProvider
import com.evtara.media.articles.extensions.sharePlatform

/**
 * Leaves the article screen for a url or the system share sheet.
 */
internal object AcNavigationUtils {
    private const val ACTION_ARTICLE_SHARED = "com.evtara.media.articles.ARTICLE_SHARED"
    private var pendingShareReceiver: BroadcastReceiver? = null

    fun navigateToUrl(url: String, context: Context) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * Shows the share sheet without the blocked providers' apps; [onShared] gets the platform the
     * person picked (see [sharePlatform]) once the chooser reports it.
     */
    fun shareArticle(
        articleTitle: String,
        url: String,
        blockedSharingProviders: List<AcSharingProvider>,
        context: Context,
        onShared: (String) -> Unit,
    ) {
        val action = "$ACTION_ARTICLE_SHARED.${context.packageName}"
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(receiverContext: Context, intent: Intent) {
                context.applicationContext.unregisterReceiver(this)
                if (pendingShareReceiver === this) pendingShareReceiver = null
                onShared(intent.sharePlatform())
            }
        }
        pendingShareReceiver?.let { context.applicationContext.unregisterReceiver(it) }
        pendingShareReceiver = receiver
        ContextCompat.registerReceiver(
            context.applicationContext,
            receiver,
            IntentFilter(action),
            ContextCompat.RECEIVER_NOT_EXPORTED,
        )
        val callback = PendingIntent.getBroadcast(
            context,
            0,
            Intent(action).setPackage(context.packageName),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE,
        )
        val template = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, articleTitle)
            putExtra(Intent.EXTRA_TEXT, url)
        }
        context.startActivity(
            createChooserWithoutBlockedProviders(
                context,
                template,
                callback.intentSender,
                articleTitle,
                blockedSharingProviders,
            ),
        )
    }
}
