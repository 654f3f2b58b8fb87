/*
 * Concrete system-error exception; it passes its message list up through ApiBaseSysException and
 * adds no state of its own.
 */
package jp.co.obmelin.game.selection.adapter.exception;

import java.util.List;

/**
 * システムが想定している検索不能であることを表す例外
 */
public class ApiSysException extends ApiBaseSysException {

    private static final long serialVersionUID = 1L;

    /**
     * コンストラクタ。
     * 
     * @param messages 指摘内容
     */
    public ApiSysException(List<MessageKeyValuePair> messages) {
        super(messages);
    }

}
