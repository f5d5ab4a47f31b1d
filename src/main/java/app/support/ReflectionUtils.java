/*
 * Thin wrappers over java.lang.reflect that look up classes, declared fields and methods, read
 * field values, invoke methods and create instances. Lookups by class name go through forName and
 * then getDeclaredMethod, so invoking by name first loads the class, then finds the method among
 * those that class itself declares, then calls it. Every field read and method invocation first
 * calls setAccessible(true), so private members can be used too. Checked reflection exceptions
 * propagate to the caller unchanged.
 */
package app.support;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectionUtils {

    private ReflectionUtils() {
    }


    /**
     * For a static field the object argument is ignored; for an instance field a null object makes
     * Field.get throw NullPointerException.
     */
    public static Object getFieldValue(Object object, Field field) throws IllegalAccessException {
        field.setAccessible(true);
        return field.get(object);
    }

    public static boolean getBooleanField(Object object, Field field) throws IllegalAccessException {
        field.setAccessible(true);
        return field.getBoolean(object);
    }

    public static Class<?> forName(String className) throws ClassNotFoundException {
        return Class.forName(className);
    }

    /**
     * getDeclaredField sees only fields declared on clazz itself, not inherited ones; any other
     * name throws NoSuchFieldException.
     */
    public static Field getDeclaredField(Class<?> clazz, String name) throws NoSuchFieldException {
        return clazz.getDeclaredField(name);
    }

    /**
     * Matches only a parameterless method declared directly on clazz, whatever its visibility.
     */
    public static Method getDeclaredMethod(Class<?> clazz, String name) throws NoSuchMethodException {
        return clazz.getDeclaredMethod(name);
    }

    public static Method getDeclaredMethod(Class<?> clazz, String name, Class<?>... parameterTypes) throws NoSuchMethodException {
        return clazz.getDeclaredMethod(name, parameterTypes);
    }

    /**
     * Resolves through getDeclaredMethod, so only parameterless methods declared on the loaded
     * class itself are found; inherited methods throw NoSuchMethodException.
     */
    public static Method getMethod(String className, String name) throws ClassNotFoundException, NoSuchMethodException {
        return getDeclaredMethod(forName(className), name);
    }

    public static Method getMethod(String className, String name, Class<?>... parameterTypes) throws ClassNotFoundException, NoSuchMethodException {
        return getDeclaredMethod(forName(className), name, parameterTypes);
    }

    public static Object invokeMethodByName(Class<?> clazz, Object object, String methodName) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return invokeMethod(object, getDeclaredMethod(clazz, methodName));
    }

    public static Object invokeMethod(Object object, Method method) throws InvocationTargetException, IllegalAccessException {
        method.setAccessible(true);
        // An exception thrown by the target method arrives wrapped in InvocationTargetException.
        return method.invoke(object);
    }

    /**
     * A call with only an object and a method resolves to the non-varargs overload above, so this
     * one is used only when arguments are passed.
     */
    public static Object invokeMethod(Object object, Method method, Object... arguments) throws InvocationTargetException, IllegalAccessException {
        method.setAccessible(true);
        return method.invoke(object, arguments);
    }

    /**
     * This does the same as the Class-based overload, but loads the class by name first and sets
     * accessibility inline.
     */
    public static Object invokeMethodByName(String className, Object object, String methodName) throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        Method method = getDeclaredMethod(forName(className), methodName);
        method.setAccessible(true);
        return method.invoke(object);
    }

    public static Object invokeStaticMethodByName(Class<?> clazz, String methodName) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return invokeStaticMethod(getDeclaredMethod(clazz, methodName));
    }

    public static Object invokeStaticMethodByName(String className, String methodName) throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        return invokeStaticMethod(getMethod(className, methodName));
    }

    public static Object invokeStaticMethod(Method method) throws IllegalAccessException, InvocationTargetException {
        method.setAccessible(true);
        // A null receiver works only for static methods; for an instance method Method.invoke
        // throws NullPointerException.
        return method.invoke(null);
    }

    public static Object invokeStaticMethod(Method method, Object... params) throws IllegalAccessException, InvocationTargetException {
        method.setAccessible(true);
        return method.invoke(null, params);
    }

    public static Object newInstance(Class<?> clazz) throws IllegalAccessException, InstantiationException {
        // Class.newInstance needs an accessible no-argument constructor and throws
        // IllegalAccessException or InstantiationException otherwise.
        return clazz.newInstance();
    }

    public static Object newInstanceByName(String className) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        return forName(className).newInstance();
    }
}
