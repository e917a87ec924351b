/*
 * Supplies the pages of a ViewPager, one ImageView per companion background, each drawn with Glide
 * from the background's drawable id. setBackgrounds swaps in a new list and notifies the pager.
 * Because getItemPosition answers POSITION_NONE, every existing page is then destroyed and
 * rebuilt. getBackgroundByPosition maps a pager index back to its background.
 */
package com.drabenex.kingdoms.ui.usercompanions;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.drabenex.kingdoms.dto.CompanionBackgroundDto;
import com.drabenex.kingdoms.glide.GlideApp;

import java.util.ArrayList;
import java.util.List;

public class CompanionBackgroundAdapter extends PagerAdapter {

    /**
     * Starts empty, so getCount is 0 until setBackgrounds runs. After that it holds the caller's
     * list itself.
     */
    List<CompanionBackgroundDto> backgrounds = new ArrayList<>();

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page key is the ImageView returned by instantiateItem, so the cast and the removal
        // match the view that was added.
        container.removeView((ImageView) object);
    }

    public CompanionBackgroundDto getBackgroundByPosition(int position) {
        // Positions at or past the end give null. For example, with 3 backgrounds, position 3
        // returns null.
        if (backgrounds.size() > position) {
            return backgrounds.get(position);
        }

        return null;
    }

    @Override
    public int getCount() {
        return backgrounds.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        ImageView imageView = new ImageView(context);
        GlideApp.with(context).load(backgrounds.get(position).getDrawableId()).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity check works because instantiateItem uses the view itself as the page key.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Forces the pager to drop and recreate all pages on notifyDataSetChanged, so a replaced
        // list is shown.
        return POSITION_NONE;
    }

    public void setBackgrounds(List<CompanionBackgroundDto> backgrounds) {
        this.backgrounds = backgrounds;
        notifyDataSetChanged();
    }
}
