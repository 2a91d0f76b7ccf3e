/*
 * Creates a system share chooser for the template intent that leaves out activities from blocked
 * sharing providers. Activities that can handle the template are matched by package name against
 * the packages of every blocked provider, and the matches are passed to the chooser as excluded
 * components.
 */
package com.evtara.media.articles.utils

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import com.evtara.media.articles.bootstrap.AcSharingProvider
import com.evtara.media.articles.extensions.packages

internal fun createChooserWithoutBlockedProviders(
    context: Context,
    template: Intent,
    receiver: IntentSender,
    title: String,
    blockedSharingProviders: List<AcSharingProvider>
): Intent {
    val providers =
        context.packageManager.queryIntentActivities(template, 0)
    val providersToBlock = blockedSharingProviders
        .fold(setOf<String>()) { items, provider -> items + provider.packages() }

    val nativeIntent = Intent.createChooser(template, title, receiver)
    val excludedIntentProviders = providers
        .filter { providersToBlock.contains(it.activityInfo.packageName) }
        .map { ComponentName(it.activityInfo.packageName, it.activityInfo.name) }
        .toTypedArray()

    // The exclude extra is set only when at least one resolved activity matched.
    if (excludedIntentProviders.isNotEmpty()) {
        nativeIntent.putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS, excludedIntentProviders)
    }

    return nativeIntent
}
