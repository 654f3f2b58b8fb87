/*
 * System-side API exception carrying a message list; it forwards the list through
 * ApiBaseSysException and adds no state of its own.
 */
package jp.co.obmelin.game.selection.adapter.exception;

import java.util.List;

/**
 * Twitterと接続するときのエラー.
 * 
 */
public class TwitterApiHttpException extends ApiBaseSysException {

    private static final long serialVersionUID = 1L;

    /**
     * コンストラクタ。
     * 
     * @param messages 指摘内容
     */
    public TwitterApiHttpException(List<MessageKeyValuePair> messages) {
        super(messages);
    }

}
