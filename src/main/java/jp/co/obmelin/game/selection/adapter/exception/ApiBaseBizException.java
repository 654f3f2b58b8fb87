/*
 * Abstract base for the business-error exceptions ApiBizException and ApiInputException; it only
 * forwards its message list to ApiBaseRuntimeException.
 */
package jp.co.obmelin.game.selection.adapter.exception;

import java.util.List;

/**
 * 想定外の例外
 */
public abstract class ApiBaseBizException extends ApiBaseRuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * コンストラクタ。
     * 
     * @param messages 指摘内容
     */
    public ApiBaseBizException(List<MessageKeyValuePair> messages) {
        super(messages);
    }

}
