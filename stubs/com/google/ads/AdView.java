/* Stand-in for the ad service's banner: a plain view that a layout can hold; it loads no ad. */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
