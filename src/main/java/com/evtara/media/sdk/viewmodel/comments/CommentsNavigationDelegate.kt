/*
 * Navigation delegate for comments screens; it adds nothing to BaseNavigationDelegate.
 */
package com.evtara.media.sdk.viewmodel.comments

import com.evtara.media.sdk.viewmodel.common.BaseNavigationDelegate

interface CommentsNavigationDelegate: BaseNavigationDelegate {
}
