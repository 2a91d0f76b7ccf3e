package com.welredor.android.context

enum class Platform(val nameString: String) {
    ANDROID("android"),
    ANDROID_TV("androidtv");

    companion object {
        /**
         * An unknown name reads as ANDROID.
         */
        @JvmStatic
        fun fromString(name: String): Platform = values().firstOrNull { it.nameString == name } ?: ANDROID
    }
}
