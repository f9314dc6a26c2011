/*
 * Returns its argument unchanged, or throws a NullPointerException with no message when it is
 * null.
 */
package app.image.engine;

/**
 *
 * 参数为空时抛出 NullPointerException
 *
 */
public final class Preconditions {

    public static <T> T checkNotNull(T argument) {
        if (argument == null) {
            throw new NullPointerException();
        }
        return argument;
    }
}
