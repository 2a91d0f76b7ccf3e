/*
 * Item kinds; ArcxpItemTypeSerializer maps any unrecognized type name to UNKNOWN.
 */
package com.evtara.media.arcxp.data.model

enum class ArcxpItemType {
    ARTICLE, VIDEO, GALLERY, UNKNOWN
}
