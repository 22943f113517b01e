/*
 * Finds the generated X$$SharedPreferenceInjector for a target's class by reflection, caches it,
 * and hands it the target with the app's default SharedPreferences. A target bound with inject
 * should later be passed to stopListening, so that the shared injector can drop that target's
 * listeners.
 */
package me.brasanor.preferenceinjector;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashMap;

/**
 * Hands a target to the X$$SharedPreferenceInjector written for its class X, with the default
 * SharedPreferences. One injector instance serves every target of a class.
 */
public final class PreferenceInjector {
    public interface Injector<T> {
        void inject(Context context, T target, SharedPreferences prefs);

        void stopListening(T target);
    }

    /**
     * Keyed by exact runtime class, so a subclass needs its own generated injector. HashMap has no
     * locking of its own, so every access goes through the synchronized findInjector.
     */
    private static final HashMap<Class<?>, Injector<Object>> injectors = new HashMap<>();

    private PreferenceInjector() {
    }

    /**
     * The context is also the target, as for an activity whose own members are marked.
     */
    public static void inject(Context context) {
        inject(context, context);
    }

    public static void inject(Context context, Object target) {
        findInjector(target).inject(context, target, PreferenceManager.getDefaultSharedPreferences(context));
    }

    public static void stopListening(Object target) {
        findInjector(target).stopListening(target);
    }

    @SuppressWarnings("unchecked")
    private static synchronized Injector<Object> findInjector(Object target) {
        final Class<?> targetClass = target.getClass();
        Injector<Object> injector = injectors.get(targetClass);
        if (injector == null) {
            try {
                // For a target of class me.brasanor.wearwifimanager.MenuActivity, this loads
                // me.brasanor.wearwifimanager.MenuActivity$$SharedPreferenceInjector, which must
                // have a no-argument constructor.
                injector = (Injector<Object>) Class.forName(targetClass.getName() + "$$SharedPreferenceInjector")
                        .getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                // A failed lookup caches nothing, so each later call for that class tries again
                // and throws again.
                throw new IllegalStateException("No preference injector for " + targetClass.getName(), e);
            }
            injectors.put(targetClass, injector);
        }
        return injector;
    }
}
