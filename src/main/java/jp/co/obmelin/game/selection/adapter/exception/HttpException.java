/*
 * Unchecked exception that GetJson throws with whatever failed a request as its cause.
 */
package jp.co.obmelin.game.selection.adapter.exception;

public class HttpException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public HttpException(Throwable throwable) {
        super(throwable);
    }

}
