// Stand-in for Branch's Android SDK (not served): the error a session reports.
package io.branch.referral

class BranchError(val message: String, val errorCode: Int)
