package ca.zenvazo.jasper.analytics

/**
 * Where the host app showed the played media: the collection (shelf) it sits in, the page of that
 * shelf, and its positions there. The analytics providers report the same values under their own
 * names, given below.
 */
data class JasperShelfTrackData(
    val mediaId: String? = null,
    val collectionTitle: String? = null,
    val fullCollectionId: String? = null,
    val screenName: String? = null,
    val widgetPosition: String? = null,
    val videoPosition: String? = null,
    val parentPageType: String? = null,
) {
    val collectionName: String? get() = collectionTitle
    val containerDisplayTitle: String? get() = collectionTitle
    val collectionId: String? get() = fullCollectionId
    val containerId: String? get() = fullCollectionId
    val shelfPage: String? get() = screenName
    val containerParentPageName: String? get() = screenName
    val verticalPosition: String? get() = widgetPosition
    val containerPositionVertical: String? get() = widgetPosition
    val horizontalPosition: String? get() = videoPosition
    val containerPositionHorizontal: String? get() = videoPosition
}
