/*
 * Chooses one reflection access strategy when the class loads, by runtime major version: legacy
 * below 9, modern from 9 on.
 */
package reflect;

import platform.RuntimeVersion;

import java.lang.reflect.AccessibleObject;

public abstract class ReflectionAccessor {
    public abstract void makeAccessible(AccessibleObject accessibleObject);

    public static final ReflectionAccessor accessor = RuntimeVersion.major < 9 ? new LegacyReflectionAccessor() : new ModernReflectionAccessor();
}
