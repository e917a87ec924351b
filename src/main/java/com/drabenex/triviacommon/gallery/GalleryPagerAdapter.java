/*
 * Supplies the pages of a gallery pager: a GalleryPage at index 0 and, at index 1, a
 * VideoCameraPage or CameraPage depending on the video flag. Live fragments are tracked by
 * position, added in instantiateItem and removed in destroyItem, so getFragmentAt and
 * setItemSelectedOnInit can reach the current gallery page. instantiateItem also passes the outer
 * listener, the video flag and any pending selection to the gallery page, whether the fragment is
 * new or restored. The page count can drop to 1 to hide the camera page.
 */
package com.drabenex.triviacommon.gallery;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.drabenex.triviacommon.R;

public class GalleryPagerAdapter extends FragmentStatePagerAdapter implements GalleryAdapter.GalleryAdapterListener  {

    /**
     * Holds only fragments currently instantiated; getFragmentAt returns null for other positions.
     */
    private SparseArray<Fragment> fragments = new SparseArray<>();

    public static final int GALLERY_INDEX = 0;
    public static final int CAMERA_INDEX = 1;

    private int[] tabTitles = { R.string.gallery_pager_first_option, R.string.gallery_pager_second_option };

    private Context context;
    private GalleryAdapter.GalleryAdapterListener galleryListener;
    private int pageCount = 2;
    /**
     * -1 means no selection is waiting.
     */
    private int pendingSelectedItemPosition = -1;

    private boolean showVideo;

    public GalleryPagerAdapter(FragmentManager fm, Context context, boolean showVideo) {
        super(fm);
        this.showVideo = showVideo;
        this.context = context;
        pageCount = 2;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    public Fragment getFragmentAt(int position) {
        return fragments.get(position);
    }

    /**
     * Any position other than CAMERA_INDEX yields a GalleryPage. The framework calls this only
     * when it has no fragment to reuse, so per-page setup is done in instantiateItem.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment result;
        switch (position) {
            case CAMERA_INDEX:
                result = showVideo ?  new VideoCameraPage() : new CameraPage();
                break;
            case GALLERY_INDEX:
            default:
                result = new GalleryPage();
        }

        return result;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getResources().getString(tabTitles[position]);
    }

    public View getTabView(int position) {
        // The view is inflated without a parent, so the layout params are set here to fill the tab
        // in both directions.
        TextView tabTextView = (TextView) LayoutInflater.from(context).inflate(R.layout.tab, null);
        tabTextView.setText(tabTitles[position]);

        ViewGroup.LayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        tabTextView.setLayoutParams(params);

        return tabTextView;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // This may return a restored fragment rather than one from getItem; the cast below relies
        // on index 0 always holding a GalleryPage.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        if(position == GALLERY_INDEX) {
            GalleryPage galleryPageFragment = ((GalleryPage)fragment);
            galleryPageFragment.setGalleryAdapterListener(this);
            // This later call replaces the one above, so the page reports to galleryListener.
            galleryPageFragment.setGalleryAdapterListener(galleryListener);
            galleryPageFragment.setShowVideo(showVideo);
            // Reapplies a selection that was requested before this page existed or before it was
            // recreated.
            if (pendingSelectedItemPosition > -1) {
                galleryPageFragment.setItemSelected(pendingSelectedItemPosition);
            }
        }
        return fragment;
    }

    public void modeGalleryAndCamera() {
        pageCount = 2;
        notifyDataSetChanged();
    }

    /**
     * notifyDataSetChanged makes the pager read getCount again, which drops the camera page at
     * index 1.
     */
    public void modeOnlyGallery() {
        pageCount = 1;
        notifyDataSetChanged();
    }

    public void setGalleryAdapterListener(GalleryAdapter.GalleryAdapterListener galleryListener) {
        this.galleryListener = galleryListener;
    }

    /**
     * Selection events are ignored here; only crop-preview and camera-item events are forwarded.
     */
    @Override
    public void onImageSelectedFromGalleryEvent(int position) {
    }

    @Override
    public void onVideoSelectedFromGalleryEvent(int position) {
    }

    @Override
    public void loadMediaToCropPreview(String path, boolean isVideo) {
        if (galleryListener != null) {
            galleryListener.loadMediaToCropPreview(path, isVideo);
        }
    }

    @Override
    public void onCameraItemClick() {
        if (galleryListener != null) {
            galleryListener.onCameraItemClick();
        }
    }

    /**
     * Keeps the position for later instantiations and applies it at once when the gallery page is
     * live.
     */
    public void setItemSelectedOnInit(int position) {
        pendingSelectedItemPosition = position;
        GalleryPage galleryFragment = ((GalleryPage) fragments.get(GalleryPagerAdapter.GALLERY_INDEX));

        if (galleryFragment != null) {
            galleryFragment.setItemSelected(pendingSelectedItemPosition);
        }
    }

    public View getTabView(int position, StateListDrawable tabSelector) {
        TextView tabTextView = (TextView)getTabView(position);
        tabTextView.setBackground(tabSelector);
        return tabTextView;
    }

}
