/*
 * Unchecked exception that GetJson throws with a message for non-200 statuses; the catch-all there
 * then wraps it in HttpException before it reaches callers.
 */
package jp.co.obmelin.game.selection.adapter.exception;

public class HttpUnExpectedStatusException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public HttpUnExpectedStatusException() {
        super();
    }

    public HttpUnExpectedStatusException(String detailMessage) {
        super(detailMessage);
    }

    public HttpUnExpectedStatusException(Throwable throwable) {
        super(throwable);
    }

    public HttpUnExpectedStatusException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

}
