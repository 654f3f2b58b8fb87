/*
 * Stand-in for the maru icon ad SDK's icon view (an ad service, not rebuilt here): a plain View
 * that logs the loader it is added to.
 */
package jp.maru.mrd;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class IconCell extends View {
	public IconCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTitleColor(int color) {
	}

	public void addToIconLoader(IconLoader<?> loader) {
		Log.i("IconCell", "addToIconLoader(" + loader + ")");
	}
}
