/*
 * A read-only holder of the server's code, message and result; isOk tests only the code, not
 * whether result is set.
 */
package core.dmfh.mvvmx.httpRetrofit;

/** The server's envelope around every answer: a code (200 is success), a message and the result. */
public class BaseInitResponse<T> {
    private int code;
    private String message;
    private T result;

    public boolean isOk() {
        return code == 200;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }
}
