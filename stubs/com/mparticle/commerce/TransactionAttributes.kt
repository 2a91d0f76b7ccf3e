// Stand-in for mParticle's commerce transaction attributes (an analytics service; no registry serves it).
package com.mparticle.commerce

class TransactionAttributes(val id: String)
