/*
 * A Throwable subclass with no message or cause, recognisable only by its type.
 */
package com.evtara.media.um.http.exceptions

public class CellularNetworkUnavailable : Throwable()
