// Stand-in for Branch's Android SDK (not served): the properties of the link a session opened on.
package io.branch.referral.util

class LinkProperties
