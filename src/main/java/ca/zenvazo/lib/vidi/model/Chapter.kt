package ca.zenvazo.lib.vidi.model

import java.io.Serializable

/**
 * Holds information about a specific chapter/segment.
 *
 * @constructor Creates a chapter object.
 *
 * @property chapterNumber Chapter position in stream.
 * @property position Chapter start position.
 * @property duration Chapter length.
 */
data class Chapter(
    val chapterNumber: Int,
    val position: Int,
    val duration: Int
) : Serializable
