/*
 * An ImageView whose measured height is tied to the width it is offered, so it takes up a square
 * whatever width the parent gives.
 */
package com.welvevex.buataplikasiandroid.widget.resizedimage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class FeedProductsImageView extends ImageView {

	public FeedProductsImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// Height is forced to the measured width, giving a square image
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int originalWidth = MeasureSpec.getSize(widthMeasureSpec);

		// The width spec passes through unchanged and only its size is reused, so a width spec of
		// size 0 gives the view zero height.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(originalWidth, MeasureSpec.EXACTLY));
	}

}
