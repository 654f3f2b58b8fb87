/*
 * Concrete business-error exception; it adds nothing beyond passing its message list up through
 * ApiBaseBizException to the base class.
 */
package jp.co.obmelin.game.selection.adapter.exception;

import java.util.List;

/**
 * 
 * 想定内の業務エラー
 *
 */
public class ApiBizException extends ApiBaseBizException {

    private static final long serialVersionUID = 1L;

    /**
     * コンストラクタ。
     * 
     * @param messages 指摘内容
     */
    public ApiBizException(List<MessageKeyValuePair> messages) {
        super(messages);
    }

}
