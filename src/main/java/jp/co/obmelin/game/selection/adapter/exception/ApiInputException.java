/*
 * Concrete exception for rejected input; like its siblings, it only passes its message list up
 * through ApiBaseBizException.
 */
package jp.co.obmelin.game.selection.adapter.exception;

import java.util.List;

/**
 * サーバのinputに入力した情報が間違っている場合。
 * 
 */
public class ApiInputException extends ApiBaseBizException {

    private static final long serialVersionUID = 1L;

    /**
     * コンストラクタ。
     * 
     * @param messages 指摘内容
     */
    public ApiInputException(List<MessageKeyValuePair> messages) {
        super(messages);
    }

}
