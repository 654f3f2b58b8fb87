/*
 * Abstract base for the system-side API exceptions ApiMaintenanceException, ApiSysException and
 * TwitterApiHttpException; it forwards the message list unchanged.
 */
package jp.co.obmelin.game.selection.adapter.exception;

import java.util.List;

/**
 * システムが想定している検索不能であることを表す例外
 */
public abstract class ApiBaseSysException extends ApiBaseRuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * コンストラクタ。
     * 
     * @param messages 指摘内容
     */
    public ApiBaseSysException(List<MessageKeyValuePair> messages) {
        super(messages);
    }

}
