/*
 * Nine box constants, each bound at construction to one drawable resource id that getImageResource
 * returns unchanged; nothing reassigns the id after construction.
 */
package com.drabenex.kingdoms.dto.enums;

import com.drabenex.kingdoms.R;

public enum Box {

	BOX_1(R.drawable.box_1), BOX_2(R.drawable.box_2), BOX_3(R.drawable.box_3), BOX_4(R.drawable.box_4), BOX_5(R.drawable.box_5), BOX_6(R.drawable.box_6), BOX_7(
			R.drawable.box_7), BOX_8(R.drawable.box_8), BOX_9(R.drawable.box_9);

	private int imageResource;

	private Box(int imageResource) {
		this.imageResource = imageResource;
	}

	public int getImageResource() {
		return imageResource;
	}
}
