/*
 * Abstract class with no members, so subclasses inherit only Object's behavior.
 */
package com.pelnevel.appanalyzer;

public abstract class EmptyBaseCoverage {
}
