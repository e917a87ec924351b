/*
 * Creates the view for each dashboard row kind and binds its data. It keeps the last slideshow
 * bound in populateBanners so that startBannerSlideShow and stopBannerSlideShow can reach it. The
 * banner action provider and touch listeners set through setters are only applied during
 * populateBanners, so they must be set before binding to reach that slideshow. The header,
 * suggested-opponents and free-games rows are reported as absent.
 */
package com.drabenex.gamescommon.dashboard.impl.populator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.dashboard.impl.BaseDashboardItemView;
import com.drabenex.gamescommon.dashboard.impl.FacebookSimpleItemView;
import com.drabenex.gamescommon.dashboard.impl.ListSuggestedOpponent;
import com.drabenex.gamescommon.dashboard.impl.SuggestedOpponentView;
import com.drabenex.gamescommon.dashboard.impl.adapter.DashboardListAdapter;
import com.drabenex.gamescommon.dashboard.impl.adapter.IDashboardListPopulator;
import com.drabenex.gamescommon.dashboard.impl.banner.BannerActionProvider;
import com.drabenex.gamescommon.dashboard.impl.banner.BannerAutoScrollViewPager;
import com.drabenex.gamescommon.dashboard.impl.banner.BannerSlideShow;
import com.drabenex.gamescommon.dashboard.impl.banner.BannerSlideShow_;
import com.drabenex.gamescommon.dashboard.impl.banner.ListBannerItem;
import com.drabenex.gamescommon.dashboard.impl.converter.IGameSectionConvertable;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.tools.widget.adapter.ListItem;
import com.drabenex.tools.widget.adapter.ListSection;
import com.drabenex.tools.widget.dashboard.MoreFreeGamesView;

public class GamePopulator<T extends IGamePopulable & IGameSectionConvertable> implements IDashboardListPopulator<T> {
    private BannerSlideShow bannerSlideShow;
    private BannerAutoScrollViewPager.OnInterceptTouchEventListener bannerInterceptListener;
    private View.OnTouchListener bannerTouchListener;
    private BannerActionProvider bannerActionProvider;
    private IPopulatorImageClickListener imageClickListener;

    @Override
    public void configureDefaultItemBackground(View view) {
        // Default and first rows show the divider, while last and single rows hide it, so no line
        // follows the final row. Each view passed in must contain R.id.divider, or findViewById
        // returns null and this throws.
        View divider = view.findViewById(R.id.divider);
        divider.setVisibility(View.VISIBLE);
    }

    @Override
    public void configureFirstItemBackground(View view) {
        View divider = view.findViewById(R.id.divider);
        divider.setVisibility(View.VISIBLE);
    }

    @Override
    public void configureLastItemBackground(View view) {
        View divider = view.findViewById(R.id.divider);
        divider.setVisibility(View.INVISIBLE);
    }

    @Override
    public void configureSingleItemBackground(View view) {
        View divider = view.findViewById(R.id.divider);
        divider.setVisibility(View.INVISIBLE);
    }

    @Override
    public BaseDashboardItemView<T> newItemView(Context context) {
        return new BaseDashboardItemView<T>(context);
    }

    @Override
    public View newFacebookSimpleItemView(Context context) {
        return new FacebookSimpleItemView(context);
    }

    @Override
    public View newBannerView(Context context, ViewGroup parent) {
    	return BannerSlideShow_.build(context);
    }

    @Override
    public View newSectionView(Context context) {
        // Inflating with a null root means the layout root's layout_ attributes are not applied
        // until the list attaches the view.
        return LayoutInflater.from(context).inflate(R.layout.dashboard_section_layout, null);
    }

    @Override
    public View newSuggestedOpponentView(Context context) {
        return new SuggestedOpponentView(context);
    }

    @Override
    public View newFreeGameItemView(Context context) {
        return new MoreFreeGamesView(context);
    }

    @Override
    public void populateItem(BaseAdapter adapter, View convertView, ListItem<T> item) {
        // Views of any other type are left untouched. imageClickListener is null when the
        // no-argument constructor was used, and it is passed on as is.
        if(convertView instanceof BaseDashboardItemView){
            BaseDashboardItemView<T> itemView = (BaseDashboardItemView<T>)convertView;
            itemView.populateView(item.getItem(), imageClickListener);
        }
    }

    @Override
    public void populateSuggestedOpponent(BaseAdapter adapter, View convertView, ListSuggestedOpponent item) {
        if(convertView instanceof SuggestedOpponentView){
            SuggestedOpponentView itemView = (SuggestedOpponentView)convertView;
            itemView.populateView(item.getItem(), imageClickListener);
        }
    }

    @Override
    public void populateBanners(DashboardListAdapter<T> adapter, View view, ListBannerItem item) {
        // The cast runs before the null check, so a view of another type throws
        // ClassCastException. Each call replaces the stored slideshow, so start and stop act on
        // the most recently bound one.
        bannerSlideShow = (BannerSlideShow) view;
        if( bannerSlideShow != null) {
            bannerSlideShow.displayBanners(item);
            // Each bind attaches a new listener tied to the adapter passed in this call.
            bannerSlideShow.setOnNoBannersToShowListener(new BannerEmptyListener(this, adapter));
            // These pass the current field values. Changing them on the populator later does not
            // reach an already bound slideshow until the next populateBanners.
            bannerSlideShow.setBannerActionProvider(bannerActionProvider);
            bannerSlideShow.setBannerOnTouchListener(bannerTouchListener);
            bannerSlideShow.setOnInterceptTouchListener(bannerInterceptListener);
        }
    }

    @Override
    public void populateFacebookSimpleItem(View v) {
        FacebookSimpleItemView itemView = (FacebookSimpleItemView) v;
        itemView.populateView();
    }

    @Override
    public void populateSection(View sectionLayout, ListSection<?> section) {
    	// Defaults to the finished-games title, so a type with no case, such as 5, is labelled as
    	// finished.
    	int sectionStringResource = R.string.finished_games;
    	
        switch(section.getSectionType()){
        case 0:
        	sectionStringResource = R.string.your_move;
            break;
        case 2:
        	sectionStringResource = R.string.their_move;
            break;
        case 1:
                sectionStringResource = R.string.pending_approval;
                break;
        case 4:
        	sectionStringResource = R.string.suggested_opponent_plural;
        	break;
        case 3:
        	sectionStringResource = R.string.finished_games;
        	break;

    	}
        
        TextView sectionTextView = (TextView) sectionLayout.findViewById(R.id.section_text_view);
        sectionTextView.setText(sectionStringResource);
    }

    @Override
    public View newHeaderView(Context activity) {
        // Returns null, matching hasHeaderView returning false.
        return null;
    }

    @Override
    public void populateHeader(View headerView) {

    }

    @Override
    public boolean hasHeaderView() {
        return false;
    }

    @Override
    public boolean hasSuggestedOpponentsView() {
        return false;
    }

    @Override
    public boolean hasMoreFreeGamesView() {
        return false;
    }

    @Override
    public void startBannerSlideShow() {
        // The isSliding checks mean repeated start or stop calls do nothing, and both calls do
        // nothing before any slideshow is bound.
        if(bannerSlideShow != null && !bannerSlideShow.isSliding()) {
            bannerSlideShow.startAutoSlide();
        }
    }

    @Override
    public void stopBannerSlideShow() {
        if(bannerSlideShow != null && bannerSlideShow.isSliding()){
            bannerSlideShow.stopAutoSlide();
        }
    }

    public void setBannerActionProvider(BannerActionProvider bannerActionProvider) {
        this.bannerActionProvider = bannerActionProvider;
    }

    public void setBannerTouchListener(View.OnTouchListener listener) {
        this.bannerTouchListener = listener;
    }

    public void setBannerOnInterceptTouchListener(
            BannerAutoScrollViewPager.OnInterceptTouchEventListener bannerInterceptListener) {
        this.bannerInterceptListener = bannerInterceptListener;
    }

    public GamePopulator(){ }

    /**
     * The listener is handed to every item and suggested-opponent view during population.
     */
    public GamePopulator(IPopulatorImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public interface IPopulatorImageClickListener{
        void onListItemImageClicked(UserDTO user);
    }
}
