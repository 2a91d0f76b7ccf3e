/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.pelnevel.appanalyzer;

public abstract class AbstractBaseF {
}
