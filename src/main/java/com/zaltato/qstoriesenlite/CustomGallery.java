package com.zaltato.qstoriesenlite;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The gallery of a story's pages, inflated from R.layout.story.
 */
public class CustomGallery extends Gallery {

	/**
	 * Layout inflation calls this two-argument constructor, so it must stay.
	 */
	public CustomGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
