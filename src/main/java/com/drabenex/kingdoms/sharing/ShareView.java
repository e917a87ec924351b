/*
 * Base for views rendered off-screen into bitmaps for sharing. Subclasses supply the share text
 * and may override the snapshot size; currentUser and socialSession are left for subclasses to
 * assign.
 */
package com.drabenex.kingdoms.sharing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class ShareView extends RelativeLayout{
    /**
     * These fields are static and non-final, so changing either default affects every ShareView
     * that does not override the getters.
     */
    public static int defaultSnapshotWidth = 640;
    public static int defaultSnapshotHeight= 640;

	protected com.drabenex.gamescommon.login.datasource.UserDataSource currentUser;
	protected com.drabenex.tools.social.manager.SocialSession socialSession;



    public ShareView(Context context, AttributeSet attrs){
	super(context, attrs);
	initialize();
    }

    public ShareView(Context context, AttributeSet attrs, int defStyle){
	super(context, attrs, defStyle);
	initialize();
    }

    public ShareView(Context context){
	super(context);
	initialize();
    }

    /**
     * Empty hook called from each constructor, which runs before any subclass field initializers.
     */
    public void initialize(){

    }

    public Bitmap takeSnapshot(){
	// Replaces any existing layout params so that measure gets exact sizes, 640 by 640 by default.
	setLayoutParams(new RelativeLayout.LayoutParams(getSnapshotWidth(), getSnapshotHeight()));
	measure(MeasureSpec.makeMeasureSpec(
		getLayoutParams().width, MeasureSpec.EXACTLY),
		MeasureSpec.makeMeasureSpec(getLayoutParams().height, MeasureSpec.EXACTLY));
	layout(10,100, getMeasuredWidth() + 10, getMeasuredHeight() + 100);
	// An ARGB_8888 bitmap uses 4 bytes per pixel, so at the default size it takes 640 × 640 × 4 =
	// 1,638,400 bytes.
	Bitmap bitmap = Bitmap.createBitmap(getSnapshotWidth(), getSnapshotHeight(), Bitmap.Config.ARGB_8888);
	Canvas c = new Canvas(bitmap);
	draw(c);

	return bitmap;
    }


    public abstract String getShareText();

    public int getSnapshotHeight() {
	return defaultSnapshotHeight;
    }

    public int getSnapshotWidth() {
	return defaultSnapshotWidth;
    }

}
