/*
 * Opens a member by calling setAccessible(true) directly and lets any runtime exception propagate
 * unchanged.
 */
package reflect;

import java.lang.reflect.AccessibleObject;

/**
 * Before Java 9 every member can be opened with setAccessible.
 */
final class LegacyReflectionAccessor extends ReflectionAccessor {
    @Override
    public void makeAccessible(AccessibleObject accessibleObject) {
        accessibleObject.setAccessible(true);
    }
}
