package app.core;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflection calls on hidden members. Every failure is thrown to the caller.
 */
public class ReflectUtils {
    /**
     * Calls the static no-argument method name of clazz and returns its result.
     */
    public static Object getMethod(Class<?> clazz, String name) throws Exception {
        Method method = clazz.getDeclaredMethod(name);
        method.setAccessible(true);
        return method.invoke(null);
    }

    /**
     * Calls the no-argument method name of target and returns its result.
     */
    public static Object invoke(Object target, String name) throws Exception {
        Method method = target.getClass().getDeclaredMethod(name);
        method.setAccessible(true);
        return method.invoke(target);
    }

    public static Object getFieldValue(Field field, Object target) throws Exception {
        field.setAccessible(true);
        return field.get(target);
    }

    /**
     * Calls the method name of clazz that takes args (a static one when target is null); the
     * first method with that name and number of parameters that accepts them is used.
     */
    public static Object invokeMethod(Object target, Class<?> clazz, String name, Object[] args) throws Exception {
        for (Method method : clazz.getDeclaredMethods()) {
            if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
                try {
                    method.setAccessible(true);
                    return method.invoke(target, args);
                } catch (IllegalArgumentException wrongTypes) {
                    // Another overload with the same count may take these arguments.
                }
            }
        }
        throw new NoSuchMethodException(clazz.getName() + "." + name);
    }
}
