/*
 * Declares Key as an alias of String, so any String is a Key.
 */
package ca.zenvazo.jasper.player.userinteraction

internal typealias Key = String
