package net.meldarix.app.inventory.app.errorhandle;

/**
 * ErrorSubscriber raises this when a response reports a failure; getMsg() is the server's message,
 * which ResponseErrorHandler shows.
 */
public class ServerException extends RuntimeException {

    private final String msg;

    public ServerException(String msg) {
        super(msg);
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
