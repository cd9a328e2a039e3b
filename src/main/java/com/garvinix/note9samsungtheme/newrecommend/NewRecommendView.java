/*
 * Layout class that turns a Back key press into the close-recommendation broadcast; the four
 * constructors pass straight through to RelativeLayout.
 */
package com.garvinix.note9samsungtheme.newrecommend;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

public class NewRecommendView extends RelativeLayout {

	public NewRecommendView(Context context, AttributeSet attrs, int defStyle,
			int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
	}

	public NewRecommendView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public NewRecommendView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NewRecommendView(Context context) {
		super(context);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the press (ACTION_DOWN) sends, so one Back tap gives one broadcast rather than a
		// second on release; the event is still passed on to super either way.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// 広告を閉じる
			Intent closeIntent = new Intent();
			closeIntent.setAction(RecommendPopup.ACTION_CLOSE_RECOMMEND);
			getContext().sendBroadcast(closeIntent);
		}
		return super.dispatchKeyEvent(event);
	}
}
