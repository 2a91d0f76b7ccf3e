/*
 * Empty abstract class with no fields or methods of its own.
 */
package com.pelnevel.appanalyzer;

public abstract class BaseRecord {
}
