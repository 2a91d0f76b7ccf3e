/*
 * Names the sharing providers that a bootstrap can list in blockedSharingProviders.
 */
package com.evtara.media.articles.bootstrap

enum class AcSharingProvider {
    FACEBOOK, INSTAGRAM, WHATSAPP
}
