/*
 * Empty abstract class declaring no fields, methods or constructors.
 */
package com.pelnevel.appanalyzer;

public abstract class AppAnalyzerBase {
}
