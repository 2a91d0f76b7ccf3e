/*
 * Empty abstract base type with no members of its own.
 */
package com.pelnevel.appanalyzer;

public abstract class EventBase {
}
