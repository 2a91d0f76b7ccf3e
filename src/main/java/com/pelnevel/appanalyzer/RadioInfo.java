/*
 * An abstract type with an empty body: it holds no state and no behavior.
 */
package com.pelnevel.appanalyzer;

public abstract class RadioInfo {

}
