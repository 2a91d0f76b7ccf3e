package com.welredor.android.common

interface UserAgentProvider {
    fun getUserAgent(): String
}
