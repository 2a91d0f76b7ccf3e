/*
 * Sponsorship content for a feed item; every field is nullable and defaults to null.
 */
package com.evtara.media.feed.usecase.model

data class SponsorshipData(val text: String? = null, val logoUrl: String? = null, val logoAltText: String? = null, val link: String? = null)
