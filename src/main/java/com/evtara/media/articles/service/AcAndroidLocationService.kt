package com.evtara.media.articles.service

/**
 * Handles the Android location concerns.
 */
interface AcAndroidLocationService : AcLocationService {
  /**
   * Determine which permissions should be asked via the Android permissions request.
   */
  fun permissionsToRequest(): Array<String>
}
