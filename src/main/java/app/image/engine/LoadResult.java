/*
 * Carries a status code, a message and an optional throwable as public fields, also exposed
 * through getters; nothing here checks or interprets the code.
 */
package app.image.engine;

/**
 * 描述: 图片加载的结果 <br>
 * <p>
 */

public class LoadResult {
    public int code;
    public String message;
    public Throwable throwable;


    public LoadResult(int code, String message, Throwable throwable) {
        this.code = code;
        this.message = message;
        this.throwable = throwable;
    }

    public int getCode() {
        return code;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public String getMessage() {
        return message;
    }
}
