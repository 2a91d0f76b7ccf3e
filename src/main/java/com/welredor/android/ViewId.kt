package com.welredor.android

/**
 * The id of one view (a page, a video, an ad); a tracker locks on its view id's instance.
 */
class ViewId(val s: String)
