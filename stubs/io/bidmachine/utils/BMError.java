// Stand-in for BidMachine's BMError: an error code and message.
package io.bidmachine.utils;

public class BMError {
    public static final int NOT_FOUND = 104;
    public static final int INTERNAL = 108;

    private final int code;
    private final String message;

    public BMError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static BMError adapter(String message) {
        return new BMError(INTERNAL, message);
    }

    public static BMError adapterGetsParameter(String parameter) {
        return new BMError(INTERNAL, "Adapter failed to get parameter - " + parameter);
    }

    public static BMError notFound(String parameter) {
        return new BMError(NOT_FOUND, parameter + " not found");
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return code + " - " + message;
    }
}
