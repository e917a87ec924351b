/*
 * Tile-shaped avatar view: a RelativeLayout that inflates its own child layout and shows a large
 * letter and a number until an image is supplied. setImageIcon puts a bitmap in the image child,
 * clears the tile background and hides both text views.
 */
package com.drabenex.gamescommon.social;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drabenex.gamescommon.R;
import com.drabenex.tools.widget.CustomFontTextView;

public class TileImageView extends RelativeLayout{
    private CustomFontTextView bigLetterView;
    private CustomFontTextView numberValueView;

	public TileImageView(Context context) {
		super(context);
		init();
	}

	public TileImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}


	public TileImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        init();
	}

	/**
	 * Every constructor ends here, so the two text view references are set before any setter can
	 * run.
	 */
	private void init() {
        inflate(getContext(), R.layout.tile_avatar_layout, this);
		setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		setBackgroundResource(R.drawable.chat_tile);
        bigLetterView = (CustomFontTextView) findViewById(R.id.tile_image_big_letter);
        numberValueView = (CustomFontTextView) findViewById(R.id.tile_image_number_value);
		setFocusableInTouchMode(false);
	}

	
	public void setBigLetter(String letter){
        bigLetterView.setText(letter);
	}
	
	
	public void setImageIcon(Bitmap bitmap) {
		 ImageView imageView = (ImageView) findViewById(R.id.tile_image_downloaded);
		 // The bitmap and transparent background are applied only when the layout holds the image
		 // view, but the text views are hidden either way.
		 if (imageView != null){ 
           imageView.setImageBitmap(bitmap);
           setBackgroundColor(Color.TRANSPARENT);
		 }

        bigLetterView.setVisibility(GONE);
        numberValueView.setVisibility(GONE);
	}
}
