// Stand-in for the app's backend server, which can't be had: an error a handler throws,
// replied as {"code":<code>,"message":"<message>"} in the usual HTTP 200 envelope.
package standin.server;

public class ApiError extends Exception {
    public final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }
}
