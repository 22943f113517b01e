/*
 * Annotation taking several preference names as a string array, not just one.
 */
package me.brasanor.preferenceinjector;

/** Marks a method that runs when one of the named preferences changes. */
public @interface OnPreferenceChange {
    String[] value();
}
