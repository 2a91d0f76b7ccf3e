// Stand-in for Branch's Android SDK (not served): the content a Branch link points at.
package io.branch.indexing

import io.branch.referral.util.ContentMetadata

class BranchUniversalObject {
    var canonicalUrl: String? = null
    val contentMetadata: ContentMetadata = ContentMetadata()
}
