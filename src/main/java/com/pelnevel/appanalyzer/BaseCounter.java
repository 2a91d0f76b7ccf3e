/*
 * Declares an empty abstract base class with no fields or methods.
 */
package com.pelnevel.appanalyzer;

public abstract class BaseCounter {
}
