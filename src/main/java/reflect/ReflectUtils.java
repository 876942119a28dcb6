/*
 * Calls a method by name through reflection, searching the whole superclass chain.
 */
package reflect;

import java.lang.reflect.Method;

public class ReflectUtils {
    /**
     * Calls the method declared on target's class or a superclass, private ones included. A
     * missing method or a failed call is thrown as a RuntimeException.
     */
    public static Object invoke(Object target, String name, Class<?>[] parameterTypes, Object[] args) {
        // Starts at the runtime class, so an override found there is called before the superclass
        // version; interfaces are not searched.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(name, parameterTypes);
                method.setAccessible(true);
                return method.invoke(target, args);
            } catch (NoSuchMethodException e) {
                // look in the superclass
            } catch (ReflectiveOperationException e) {
                // This also wraps an InvocationTargetException that carries the called method's
                // own exception.
                throw new RuntimeException(e);
            }
        }
        throw new RuntimeException(new NoSuchMethodException(name));
    }
}
