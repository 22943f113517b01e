/*
 * Annotation with one required string and a listen switch that stays off unless set true; with no
 * @Retention it cannot be read by reflection at run time.
 */
package me.brasanor.preferenceinjector;

/** Marks a field or method that receives the value of a preference, and its changes with listen. */
public @interface InjectPreference {
    String value();

    boolean listen() default false;
}
