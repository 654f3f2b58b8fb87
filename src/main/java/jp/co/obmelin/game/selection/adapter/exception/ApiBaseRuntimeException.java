/*
 * Unchecked root of the API exception hierarchy that carries a list of MessageKeyValuePair entries
 * rather than a message string. getMessages returns the same list reference the constructor
 * stored.
 */
package jp.co.obmelin.game.selection.adapter.exception;

import java.util.List;

/**
 * 想定外の例外
 * 
 */
public abstract class ApiBaseRuntimeException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /** 指摘内容 */
    private List<MessageKeyValuePair> messages;

    /**
     * コンストラクタ。
     * 
     * @param messages 指摘内容
     */
    public ApiBaseRuntimeException(List<MessageKeyValuePair> messages) {
        // RuntimeException gets no message or cause, so getMessage() returns null and the details
        // live only in this list.
        this.messages = messages;
    }

    /**
     * 指摘内容を取得する.
     * 
     * @return 指摘内容
     */
    public List<MessageKeyValuePair> getMessages() {
        return messages;
    }
}
