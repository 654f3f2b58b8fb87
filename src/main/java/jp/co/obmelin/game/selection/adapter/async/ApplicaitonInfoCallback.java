package jp.co.obmelin.game.selection.adapter.async;

import jp.co.obmelin.game.selection.adapter.entity.ApplicaitonInfoEntity;

// 取得アプリ情報callback
public interface ApplicaitonInfoCallback {
	// 取得成功
	public void onSuccessApplicaitonInfo(ApplicaitonInfoEntity applicaitonInfoEntity);
	
	// 取得失敗
	public void onFailedApplicaitonInfo();
	
}
