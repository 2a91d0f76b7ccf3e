/*
 * Empty abstract class with no fields, methods or constructors declared.
 */
package com.pelnevel.appanalyzer;

public abstract class AbstractCellHelper {
}
