/*
 * Plain integer equality; the private constructor keeps the class from being created.
 */
package status;

/** Compares the request numbers that requests carry and their handlers expect. */
public final class StatusCodes {
    private StatusCodes() {
    }

    public static boolean matches(int expected, int code) {
        return expected == code;
    }
}
