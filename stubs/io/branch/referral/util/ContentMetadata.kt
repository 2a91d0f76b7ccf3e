// Stand-in for Branch's Android SDK (not served): the metadata of a link's content, with the
// custom key-value pairs set on the link.
package io.branch.referral.util

class ContentMetadata {
    val customMetadata: HashMap<String, String> = HashMap()
}
