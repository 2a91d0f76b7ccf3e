/*
 * Declares an empty abstract base type with no members of its own.
 */
package com.pelnevel.appanalyzer;

public abstract class BaseCollector {
}
