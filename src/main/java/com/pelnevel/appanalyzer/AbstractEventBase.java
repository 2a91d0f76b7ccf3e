package com.pelnevel.appanalyzer;

/**
 * Declares no members, so subclasses inherit only the type.
 */
public abstract class AbstractEventBase {
}
