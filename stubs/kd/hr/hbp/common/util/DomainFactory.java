// Stand-in for the platform: gives a new instance of a service class.
package kd.hr.hbp.common.util;

public class DomainFactory {

    public static <T> T getInstance(Class<T> type) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
