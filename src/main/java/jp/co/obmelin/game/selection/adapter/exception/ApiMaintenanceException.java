/*
 * Concrete exception for the maintenance case; it passes its message list up through
 * ApiBaseSysException and adds no state.
 */
package jp.co.obmelin.game.selection.adapter.exception;

import java.util.List;

/**
 * サービスがメンテナンス中の場合
 */
public class ApiMaintenanceException extends ApiBaseSysException {

    private static final long serialVersionUID = 1L;

    /**
     * コンストラクタ。
     * 
     * @param messages 指摘項目
     */
    public ApiMaintenanceException(List<MessageKeyValuePair> messages) {
        super(messages);
    }
}
