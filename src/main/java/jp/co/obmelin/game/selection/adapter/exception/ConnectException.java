/*
 * Unchecked exception with the four standard RuntimeException constructors, so it can be thrown
 * with no detail, a message, a cause, or both.
 */
package jp.co.obmelin.game.selection.adapter.exception;

public class ConnectException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public ConnectException() {
        super();
    }

    public ConnectException(String detailMessage) {
        super(detailMessage);
    }

    public ConnectException(Throwable throwable) {
        super(throwable);
    }

    public ConnectException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

}
