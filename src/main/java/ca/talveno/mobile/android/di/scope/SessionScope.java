/*
 * Scope annotation, kept at runtime, whose bindings are cached once per component annotated with
 * the same scope.
 */
package ca.talveno.mobile.android.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface SessionScope { }
