/*
 * Lists the two host platforms a bootstrap can report through its platform property.
 */
package com.evtara.media.articles.bootstrap

enum class AcPlatform {
    ANDROID, IOS
}
