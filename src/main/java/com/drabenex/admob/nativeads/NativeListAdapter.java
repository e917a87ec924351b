/*
 * Wraps an existing Adapter and splices one AdMob native ad into its rows at a fixed position once
 * the ad has loaded. The inner NativeListener receives the ad, stores it in the shared mNativeAd
 * field, refreshes the list and reports load, failure and click events through AdMobNativeNotifier
 * to the current AdEventListener. Until an ad is stored, every position maps straight to the
 * original adapter. After that, rows at or after mAdPosition shift down by one, and the ad row is
 * drawn with a recycled or newly inflated app-install or content ad view. The ad view types are
 * numbered after the original adapter's types.
 */
package com.drabenex.admob.nativeads;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.drabenex.R;
import com.drabenex.adsinterface.AdCallbacks;
import com.drabenex.adsinterface.events.AdEventListener;
import com.drabenex.adsinterface.events.NoOpEventListener;
import com.drabenex.utils.Logger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

public class NativeListAdapter extends BaseAdapter {

    private Adapter mOriginalAdapter;
    /**
     * Null until NativeListener receives an ad; every position mapping checks it, so no ad row
     * exists before a load.
     */
    private NativeAd mNativeAd;
    /**
     * A position in the combined list, not an index into the original adapter.
     */
    private int mAdPosition;
    private AdCallbacks.NativeAdListener mListener;
    /**
     * Starts as a no-op, so ad callbacks that arrive before setAdEventListener are dropped.
     */
    private AdEventListener adEventListener = new NoOpEventListener();
    private AdMobNativeNotifier eventsNotifier = new AdMobNativeNotifier();

    /**
     * Wraps originalAdapter and shows the loaded ad at adPosition.
     */
    public NativeListAdapter(Adapter originalAdapter, int adPosition, AdCallbacks.NativeAdListener listener) {
        mOriginalAdapter = originalAdapter;
        mAdPosition = adPosition;
        mListener = listener;
    }

    @Override
    public boolean areAllItemsEnabled() {

        // The ad row does not affect this answer, because isEnabled always reports it as enabled;
        // an original that is not a ListAdapter makes this false.
        return mOriginalAdapter instanceof ListAdapter && ((ListAdapter) mOriginalAdapter)
                .areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {

        // The ad row always reports enabled. Other rows delegate at the shifted
        // position. An original that is not a ListAdapter reports disabled.
        return getAdData(position) != null || mOriginalAdapter instanceof ListAdapter && ((ListAdapter) mOriginalAdapter)
                .isEnabled(getOriginalPosition(position));
    }

    @Override
    public int getCount() {

        // Example: 5 original rows with an ad at position 2 give 6; with the ad at position 5 the
        // ad is appended as row 5 of 6; with the ad at 7, getAdjustedPosition(5) stays 5 and the
        // ad is never shown.
        return getAdjustedCount(mOriginalAdapter.getCount());
    }

    @Override
    public Object getItem(int position) {

        Object item = getAdData(position);

        if (item == null) {
            // Non-ad rows read from the original adapter at the index shifted back past the ad.
            item = mOriginalAdapter.getItem(getOriginalPosition(position));
        }

        return item;
    }

    @Override
    public long getItemId(int position) {

        long id;

        NativeAd adData = getAdData(position);
        if (adData != null) {
            // ~h + 1 equals -h in int arithmetic, so the ad row's id is the negated identity hash
            // and stays the same while the same ad object is held.
            id = ~System.identityHashCode(adData) + 1;
        } else {
            id = mOriginalAdapter.getItemId(getOriginalPosition(position));
        }

        return id;
    }

    @Override
    public boolean hasStableIds() {

        // Held ids stay stable for the ad row as well, since its id depends only on the stored ad
        // object.
        return mOriginalAdapter.hasStableIds();
    }

    @Override
    public int getItemViewType(int position) {
        int adViewType = getAdViewType(position);

        int viewType;
        if (adViewType != 0) {
            // Ad types follow the original types: with 3 original types (0 to 2), an app-install
            // ad gets 3 and a content ad gets 4, within the 5 reported by getViewTypeCount.
            viewType = adViewType + mOriginalAdapter.getViewTypeCount() - 1;
        } else {
            viewType = mOriginalAdapter.getItemViewType(getOriginalPosition(position));
        }

        return viewType;
    }

    @Override
    public int getViewTypeCount() {

        // The two ad types are counted even before an ad loads, so this value does not change when
        // an ad arrives.
        return mOriginalAdapter.getViewTypeCount() + getAdViewTypeCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Null for every row except the loaded ad; those rows go to the original adapter with the
        // same convertView.
        View adView = getAdView(position, convertView, parent);

        if (adView == null) {
            adView = mOriginalAdapter.getView(getOriginalPosition(position), convertView, parent);
        }

        return adView;
    }

    private View getAdView(int position, View convertView, ViewGroup parent) {

        View adView;

        NativeAd adData = getAdData(position);

        if (adData == null) {

            adView = null;

        } else if (adData instanceof NativeAppInstallAd) {

            adView = getAppInstallAdView(convertView, parent, (NativeAppInstallAd) adData);

        } else if (adData instanceof NativeContentAd) {

            adView = getContentAdView(convertView, parent, (NativeContentAd) adData);

        } else {

            // A NativeAd of any other subtype gets no ad view, so getView falls back to the
            // original adapter.
            adView = null;
        }

        return adView;
    }

    private NativeAppInstallAdView getAppInstallAdView(View convertView, ViewGroup parent,
                                                       NativeAppInstallAd nativeAppInstallAd) {

        NativeAppInstallAdView adView;
        ViewHolder viewHolder;

        // ListView recycles convertView only among rows with the same view type, so a non-null
        // value here is an earlier app-install ad view carrying its ViewHolder tag.
        if (null == convertView) {

            LayoutInflater inflater =
                    (LayoutInflater) parent.getContext().getSystemService(
                            Context.LAYOUT_INFLATER_SERVICE);

            adView = (NativeAppInstallAdView) inflater.inflate(R.layout.native_admob_app_install_view,
                    parent, false);

            viewHolder = new ViewHolder();
            // Set internal references.
            viewHolder.title = (TextView) adView.findViewById(R.id.native_title);
            viewHolder.icon = (ImageView) adView.findViewById(R.id.native_icon_image);
            viewHolder.rating = (RatingBar) adView.findViewById(R.id.native_rating);
            viewHolder.cta = (TextView) adView.findViewById(R.id.native_cta);

            adView.setTag(viewHolder);

            final LayerDrawable progressDrawable =
                    (LayerDrawable) viewHolder.rating.getProgressDrawable();
            final Resources resources = adView.getContext().getResources();
            // RatingBar's progress drawable layers are background (0), secondary progress (1) and
            // progress (2); filled stars are tinted yellow and the rest gray, once at inflation,
            // since recycled views keep the filters.
            progressDrawable.getDrawable(2).setColorFilter(resources.getColor(R.color.star_yellow),
                    PorterDuff.Mode.SRC_ATOP);
            progressDrawable.getDrawable(1).setColorFilter(resources.getColor(R.color.star_gray),
                    PorterDuff.Mode.SRC_ATOP);
            progressDrawable.getDrawable(0).setColorFilter(resources.getColor(R.color.star_gray),
                    PorterDuff.Mode.SRC_ATOP);

        } else {

            adView = (NativeAppInstallAdView) convertView;
            viewHolder = (ViewHolder) adView.getTag();
        }

        viewHolder.title.setText(nativeAppInstallAd.getHeadline());
        adView.setHeadlineView(viewHolder.title);

        viewHolder.icon.setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());
        adView.setIconView(viewHolder.icon);

        // The rating is optional; when it is absent the bar is hidden and is not registered as the
        // star rating view.
        if (null != nativeAppInstallAd.getStarRating()) {
            viewHolder.rating.setRating((float) nativeAppInstallAd.getStarRating().doubleValue());
            viewHolder.rating.setVisibility(View.VISIBLE);
            adView.setStarRatingView(viewHolder.rating);
        } else {
            viewHolder.rating.setVisibility(View.GONE);
        }

        // A null or empty call to action hides the button instead of showing a blank one.
        if (!TextUtils.isEmpty(nativeAppInstallAd.getCallToAction())) {
            viewHolder.cta.setText(nativeAppInstallAd.getCallToAction());
            viewHolder.cta.setVisibility(View.VISIBLE);
            adView.setCallToActionView(viewHolder.cta);
        } else {
            viewHolder.cta.setVisibility(View.GONE);
        }

        // Called last, after every asset view has been assigned to the ad view.
        adView.setNativeAd(nativeAppInstallAd);

        return adView;
    }

    private NativeContentAdView getContentAdView(View convertView, ViewGroup parent,
                                                 NativeContentAd nativeContentAd) {

        NativeContentAdView adView;
        ViewHolder viewHolder;

        // A non-null convertView here is an earlier content ad view, because ListView recycles
        // only within the content ad's view type.
        if (null == convertView) {

            LayoutInflater inflater =
                    (LayoutInflater) parent.getContext().getSystemService(
                            Context.LAYOUT_INFLATER_SERVICE);

            adView =
                    (NativeContentAdView) inflater.inflate(R.layout.native_admob_content_view, parent,
                            false);

            viewHolder = new ViewHolder();
            // Set internal references.
            viewHolder.title = (TextView) adView.findViewById(R.id.native_title);
            viewHolder.icon = (ImageView) adView.findViewById(R.id.native_icon_image);
            viewHolder.body = (TextView) adView.findViewById(R.id.native_body);
            viewHolder.cta = (TextView) adView.findViewById(R.id.native_cta);

            adView.setTag(viewHolder);
        } else {
            adView = (NativeContentAdView) convertView;
            viewHolder = (ViewHolder) adView.getTag();
        }

        viewHolder.title.setText(nativeContentAd.getHeadline());
        adView.setHeadlineView(viewHolder.title);

        // The content ad's logo fills the shared icon slot and is hidden when the ad has none.
        if (null != nativeContentAd.getLogo()) {
            viewHolder.icon.setImageDrawable(nativeContentAd.getLogo().getDrawable());
            viewHolder.icon.setVisibility(View.VISIBLE);
            adView.setLogoView(viewHolder.icon);
        } else {
            viewHolder.icon.setVisibility(View.GONE);
        }

        viewHolder.body.setText(nativeContentAd.getBody());
        adView.setBodyView(viewHolder.body);

        if (!TextUtils.isEmpty(nativeContentAd.getCallToAction())) {

            viewHolder.cta.setText(nativeContentAd.getCallToAction());
            viewHolder.cta.setVisibility(View.VISIBLE);
            adView.setCallToActionView(viewHolder.cta);

        } else {

            viewHolder.cta.setVisibility(View.GONE);
        }

        adView.setNativeAd(nativeContentAd);

        return adView;
    }

    private int getAdViewType(int position) {

        int adViewType;

        // Returns 1 for an app-install ad, 2 for any other ad and 0 for a non-ad row;
        // getItemViewType turns the nonzero values into real view types.
        if (mAdPosition == position && mNativeAd != null) {
            if (mNativeAd instanceof NativeAppInstallAd) {
                adViewType = 1;
            } else {
                adViewType = 2;
            }
        } else {

            adViewType = 0;
        }

        return adViewType;
    }

    private int getAdViewTypeCount() {

        return 2;
    }

    private int getAdjustedCount(int count) {

        // An empty original adapter hides the ad entirely instead of showing a list with only the
        // ad.
        return (count == 0) ? 0 : getAdjustedPosition(count);
    }

    private NativeAd getAdData(int position) {

        NativeAd adData;

        if (position == mAdPosition && mNativeAd != null) {

            adData = mNativeAd;

        } else {

            adData = null;
        }

        return adData;
    }

    private int getAdjustedPosition(int originalPosition) {

        int adjustedPosition;

        // Example with the ad at 2: original rows 0 and 1 keep their positions, and original row 2
        // moves to 3.
        if (mNativeAd != null && originalPosition >= mAdPosition) {

            adjustedPosition = originalPosition + 1;

        } else {

            adjustedPosition = originalPosition;
        }

        return adjustedPosition;
    }

    private int getOriginalPosition(int adjustedPosition) {

        // The inverse of getAdjustedPosition: adjusted 3 maps to original 2 and adjusted 1 stays
        // 1. Callers check getAdData first, so the ad row itself is never looked up here.
        return adjustedPosition - getNumberOfAdsBeforePos(adjustedPosition);
    }

    private int getNumberOfAdsBeforePos(int position) {

        int adCount;

        // At most one ad is held, so the count is 0 or 1.
        if (mNativeAd != null && position >= mAdPosition) {
            adCount = 1;
        } else {
            adCount = 0;
        }

        return adCount;
    }

    /**
     * One holder type serves both layouts: rating is filled only for app-install views and body
     * only for content views.
     */
    static class ViewHolder {
        TextView title;
        TextView cta;
        ImageView icon;
        RatingBar rating;
        TextView body;
    }

    /**
     * Must be registered with the ad loader by the caller; as an inner class, it writes the outer
     * adapter's ad and reads its listeners.
     */
    public class NativeListener extends AdListener
            implements INativeAdLoaderListener {

        /**
         * Set when onAdOpened reports a click, so the following onAdLeftApplication does not
         * report the same click again.
         */
        private boolean mClickReported;

        @Override
        public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {

            Logger.log("NativeListAdapter admob", "onAppInstallAdLoaded");
            mNativeAd = nativeAppInstallAd;
            // The list is refreshed before the callbacks run, so a listener reacting to the load
            // already sees the count that includes the ad.
            notifyDataSetChanged();
            if (mListener != null) {
                mListener.onAdLoaded();
            }
            // Reports to whichever listener is set at the time of the callback.
            eventsNotifier.notifyAdLoaded(adEventListener);
        }

        @Override
        public void onContentAdLoaded(NativeContentAd nativeContentAd) {

            Logger.log("NativeListAdapter admob", "onContentAdLoaded");
            mNativeAd = nativeContentAd;
            notifyDataSetChanged();
            if (mListener != null) {
                mListener.onAdLoaded();
            }
            eventsNotifier.notifyAdLoaded(adEventListener);
        }

        @Override
        public void onAdClosed() {
            Logger.log("NativeListAdapter admob", "onAdClosed");
        }

        @Override
        public void onAdFailedToLoad(int error) {
            Logger.log("NativeListAdapter admob", "onAdFailedToLoad: " + error);
            // A failure leaves mNativeAd unchanged, so an ad that loaded earlier stays in the
            // list.
            eventsNotifier.notifyLoadFailed(adEventListener, error);
        }

        @Override
        public void onAdLeftApplication() {
            Logger.log("NativeListAdapter admob", "onAdLeftApplication");
            // Leaving the application is reported as a click unless onAdOpened already reported it.
            if (!mClickReported) {
                eventsNotifier.notifyAdClicked(adEventListener);
            }
            // Cleared after each leave, so the next open and leave pair is counted again.
            mClickReported = false;
        }

        @Override
        public void onAdOpened() {
            Logger.log("NativeListAdapter admob", "onAdOpened");
            // Opening counts as the click; the flag suppresses the duplicate report when the app
            // is then left.
            eventsNotifier.notifyAdClicked(adEventListener);
            mClickReported = true;
        }
    }

    /**
     * No null check is made: a null listener makes the next notification throw
     * NullPointerException.
     */
    public void setAdEventListener(AdEventListener adEventListener) {
        this.adEventListener = adEventListener;
    }
}
