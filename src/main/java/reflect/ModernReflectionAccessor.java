/*
 * Wraps any RuntimeException from setAccessible in an IllegalStateException that names the member
 * and keeps the original as its cause.
 */
package reflect;

import java.lang.reflect.AccessibleObject;

/**
 * From Java 9 a module may refuse to open its members; that refusal is reported with the member.
 */
final class ModernReflectionAccessor extends ReflectionAccessor {
    @Override
    public void makeAccessible(AccessibleObject accessibleObject) {
        try {
            accessibleObject.setAccessible(true);
        } catch (RuntimeException e) {
            throw new IllegalStateException("Cannot make " + accessibleObject + " accessible", e);
        }
    }
}
