/*
 * A Gallery whose two XML constructors both run setup, which sets 10-pixel spacing between items
 * and turns off the horizontal fading edge.
 */
package com.gi.androidutilities.gui.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

public class InfiniteGallery extends Gallery
{
	public InfiniteGallery(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		setup();
	}
	
	public InfiniteGallery(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		setup();
	}
	
	private void setup() 
	{		
		setSpacing(10);
		
		setHorizontalFadingEdgeEnabled(false);
	}
}
