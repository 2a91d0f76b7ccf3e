/*
 * Contract for registering consent handlers per SDK or category and dispatching raw key and Int
 * value updates to them.
 */
package com.evtara.media.onetrust

public interface OneTrustNotifierService {
    public fun registerForSdk(identifier: String, sdk: OneTrustSdk, handler: (Boolean) -> Unit)
    public fun registerForCategory(identifier: String, category: OneTrustCategory, handler: (Boolean) -> Unit)
    public fun notifySdk(sdk: String, value: Int)
    public fun notifyCategory(category: String, value: Int)
}
