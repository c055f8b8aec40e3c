/*
 * Stand-in for SmartImageView of android-smart-image-view, which no registry serves: an ImageView
 * whose setImageUrl loads the image from that URL off the main thread, through the served Picasso.
 */
package com.loopj.android.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class SmartImageView extends ImageView {
	public SmartImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageUrl(String url) {
		Picasso.with(getContext()).load(url).into(this);
	}
}
