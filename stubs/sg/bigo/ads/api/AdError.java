/* Stand-in for the Bigo Ads SDK: initialises locally, loads nothing from a server; every load answers its listener with no fill. */
package sg.bigo.ads.api;

public class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
