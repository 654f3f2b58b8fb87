/*
 * One message of an API error: the key that the server gave it and its text.
 */
package jp.co.obmelin.game.selection.adapter.exception;

public class MessageKeyValuePair {

    private String messageid;

    private String message;

    public void setMessageid(String messageid) {
        this.messageid = messageid;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
