// Stand-in for Branch's Android SDK (deep links and attribution, not served by the registry): a
// session opened on an activity reports back to its listener. No Branch service is reached, so no
// link is ever resolved and the session reports an open without a Branch link (no object, no error).
package io.branch.referral

import android.app.Activity
import android.net.Uri
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.LinkProperties

class Branch private constructor() {

    fun interface BranchUniversalReferralInitListener {
        fun onInitFinished(
            branchUniversalObject: BranchUniversalObject?,
            linkProperties: LinkProperties?,
            error: BranchError?
        )
    }

    class InitSessionBuilder internal constructor(private val activity: Activity) {
        private var callback: BranchUniversalReferralInitListener? = null
        private var data: Uri? = null

        fun withCallback(callback: BranchUniversalReferralInitListener?): InitSessionBuilder = apply {
            this.callback = callback
        }

        fun withData(data: Uri?): InitSessionBuilder = apply {
            this.data = data
        }

        fun init() {
            callback?.onInitFinished(null, null, null)
        }

        fun reInit() {
            init()
        }
    }

    companion object {
        @JvmStatic
        fun sessionBuilder(activity: Activity): InitSessionBuilder = InitSessionBuilder(activity)
    }
}
