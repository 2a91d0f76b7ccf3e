/*
 * Empty abstract class with no members, fields or methods at all.
 */
package com.pelnevel.appanalyzer;

public abstract class AbstractListenerBase {
}
