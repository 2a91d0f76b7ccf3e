package com.welredor.android

@JvmInline
value class ViewId(val s: String)
