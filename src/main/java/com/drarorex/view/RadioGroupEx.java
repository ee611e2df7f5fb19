package com.drarorex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * The pay screen's group of pay-type buttons.
 */
public class RadioGroupEx extends RadioGroup {

	/**
	 * Only the XML constructor exists, so this view is inflated from layouts.
	 */
	public RadioGroupEx(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
