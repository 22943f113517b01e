/*
 * Annotation with one required string; like the others here, it declares no retention or target.
 */
package me.brasanor.preferenceinjector;

/** Marks the field that holds a preference's default value. */
public @interface PreferenceDefault {
    String value();
}
