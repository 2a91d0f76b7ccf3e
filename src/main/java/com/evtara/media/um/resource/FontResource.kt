package com.evtara.media.um.resource

/**
 * Marker interface with no members; UmZenvaZoFontResources implements it as font keys.
 */
interface FontResource {}
