/*
 * A single banner page that shows a title, a description, an image and a close button, and holds
 * the banner DTO it was bound to. Taps are passed on through the Callbacks interface. The click
 * listeners that call onClick and onClose are attached in BannerItemView_.
 */
package com.drabenex.gamescommon.dashboard.impl.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.datasource.dto.BannerItemDTO;

public class BannerItemView extends RelativeLayout {

    protected TextView titleView;
    protected TextView descriptionView;
	protected ImageView bannerImage;
    protected View closeButton;
	private BannerItemDTO banner;
	private Callbacks callbacks;
	
	public BannerItemView(Context context) {
		super(context);
		initViews();
	}
    
    private void initViews() {
        // The layout is inflated into this view itself, so the child lookups below find views
        // inside this page.
        RelativeLayout.inflate(getContext(), R.layout.dashboard_banner_view, this);
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        bannerImage = (ImageView) findViewById(R.id.banner_image);
        titleView = (TextView) findViewById(R.id.banner_title);
        descriptionView = (TextView) findViewById(R.id.banner_description);
        closeButton =  findViewById(R.id.banner_close_button);
    }

	/**
	 * Can be called again to rebind the view. The close button is visible only for closeable
	 * banners and otherwise takes no space (GONE). A null bitmap is passed straight to the image
	 * view.
	 */
	public void bind(BannerItemDTO banner, Bitmap bitmap) {
        this.banner = banner;

        titleView.setText(banner.getTitle());
        descriptionView.setText(banner.getText());
		bannerImage.setImageBitmap(bitmap);

		if (banner.isCloseable()) {
            closeButton.setVisibility(View.VISIBLE);
        } else {
            closeButton.setVisibility(View.GONE);
        }
	}
	
	public BannerItemDTO getBanner() {
		return banner;
	}
	
	/**
	 * Both handlers do nothing until setCallbacks has supplied a target.
	 */
	public void onClick() {
	    if (callbacks != null) {
	        callbacks.onClick(this);
	    }
	}
	
	public void onClose() {
	    if (callbacks != null) {
	        callbacks.onClose(this);
	    }
	}
	
	public void setCallbacks(Callbacks callbacks) {
	    this.callbacks = callbacks;
	}
	
	public interface Callbacks {
	    public void onClick(BannerItemView view);
	    public void onClose(BannerItemView view);
	}
}
