/*
 * Memberless marker type; any implementing key can be passed to getColor.
 */
package com.evtara.media.um.resource

interface UMColorResource {}
