/*
 * Unchecked exception that GetJson throws with the caught SocketTimeoutException as its cause; the
 * four constructors mirror RuntimeException's.
 */
package jp.co.obmelin.game.selection.adapter.exception;

public class HttpTimeoutException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public HttpTimeoutException() {
        super();
    }

    public HttpTimeoutException(String detailMessage) {
        super(detailMessage);
    }

    public HttpTimeoutException(Throwable throwable) {
        super(throwable);
    }

    public HttpTimeoutException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

}
