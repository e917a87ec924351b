/*
 * Base for share cards drawn off-screen into a bitmap. Subclasses fill their views in populateView
 * and supply the accompanying text in getShareText. generateBoardSnapshot forces a fixed size,
 * then measures, lays out and draws the view. credentialsManager and facebookManager start null
 * and are assigned by subclasses.
 */
package com.drabenex.kingdoms.sharing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.tools.social.facebook.FacebookManager;

public abstract class BaseShareView extends RelativeLayout {
	/**
	 * These are static and not final, so changing them affects every share view whose size getters
	 * are not overridden.
	 */
	public static int SNAPSHOT_WIDTH = 640;
	public static int SNAPSHOT_HEIGHT = 640;
    protected CredentialsManager credentialsManager;
    protected FacebookManager facebookManager;

    public BaseShareView(Context context, AttributeSet attrs) {
		super(context, attrs);
        init();
	}

	public BaseShareView(Context context) {
		super(context);
        init();
	}

    public BaseShareView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Runs inside this constructor, before a subclass's field initializers, so an override must
     * not rely on subclass fields.
     */
    public void init(){}

	public abstract void populateView();
	
	public abstract String getShareText();
		
	public int getSnapshotWidth() {
        return SNAPSHOT_WIDTH;
	}
	
	public int getSnapshotHeight() {
        return SNAPSHOT_HEIGHT;
	}
	
	public Bitmap generateBoardSnapshot(){
        setLayoutParams(new RelativeLayout.LayoutParams(getSnapshotWidth(), getSnapshotHeight()));
        measure(MeasureSpec.makeMeasureSpec(getLayoutParams().width, MeasureSpec.EXACTLY),
           MeasureSpec.makeMeasureSpec(getLayoutParams().height, MeasureSpec.EXACTLY));

        // The offset only moves the bounds, because draw paints in the view's own coordinates. At
        // 640x640 the bounds run from 10,100 to 650,740.
        layout(10, 100, getMeasuredWidth() + 10, getMeasuredHeight() + 100);
        // At 640x640 with 4 bytes per pixel, each call allocates 1,638,400 bytes.
        Bitmap viewBitmap = Bitmap.createBitmap(getSnapshotWidth(), getSnapshotHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(viewBitmap);
        draw(c);
        return viewBitmap;
	}


}
