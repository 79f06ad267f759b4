package com.selvebex.birthpakage.views;

import android.view.View;
import android.widget.PopupWindow;

/**
 * A focusable PopupWindow, so the views it shows take taps.
 */
public class PopupWindowCompact extends PopupWindow {

	public PopupWindowCompact(View contentView, int width, int height) {
		super(contentView, width, height, true);
	}
}
