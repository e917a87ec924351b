/*
 * Renders a NavigationPanelItem as a row with a label, an optional counter, an optional "new"
 * badge and an icon area that switches between a static icon and a remotely loaded avatar. Child
 * views are inflated and looked up in every constructor. The preferences and credentialsManager
 * fields are not assigned here; NavigationPanelItemView_ fills them in its constructor, and
 * loadData reads credentialsManager for PROFILE items. Every branch of loadData sets visibility
 * and the switcher child both ways, so loading another item into the same view leaves no visible
 * state from the previous one.
 */
package com.drabenex.gamescommon.menu.navigation;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drabenex.gamescommon.DrabenexGamesPreferences;
import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.user.UserUtils;
import com.drabenex.tools.widget.CustomFontTextView;

public class NavigationPanelItemView extends RelativeLayout {

    protected ImageView icon;
    protected ImageView avatar;
    protected ViewSwitcher iconSwitcher;
    protected CustomFontTextView text;
    protected TextView counter;
    protected View newItemBadge;
    protected DrabenexGamesPreferences preferences;

    protected CredentialsManager credentialsManager;

    public NavigationPanelItemView(Context context) {
        super(context);
        initViews();
    }

    public NavigationPanelItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    // Inflates the item layout and binds its child views.
    private void initViews() {
        RelativeLayout.inflate(getContext(), R.layout.navigation_panel_item_layout, this);
        icon = (ImageView) findViewById(R.id.icon_item);
        avatar = (ImageView) findViewById(R.id.avatar);
        iconSwitcher = (ViewSwitcher) findViewById(R.id.icon_switcher);
        text = (CustomFontTextView) findViewById(R.id.text_item);
        counter = (TextView) findViewById(R.id.counter_item);
        newItemBadge = findViewById(R.id.new_item);
    }

    /**
     * Called once from NavigationPanelItemView_.onViewChanged after injection, not by the
     * constructors here.
     */
    protected void applyBackgroundStates() {
        setBackgroundResource(R.drawable.navigation_panel_item_states);
    }

    public void loadData(NavigationPanelItem data) {
        text.setText(data.getText());

        if (data.newTextEnabled()) {
            newItemBadge.setVisibility(View.VISIBLE);
        } else {
            newItemBadge.setVisibility(View.GONE);
        }

        int counterValue = data.getCounter();
        // Only exactly 0 hides the counter; negative values are shown as their number, e.g. -2
        // displays "-2".
        if (counterValue == 0) {
            counter.setVisibility(View.GONE);
        } else {
            counter.setText(String.valueOf(counterValue));
            counter.setVisibility(View.VISIBLE);
        }

        if (data.getConfiguration().getType() == NavigationPanelItemType.PROFILE) {

            // The stored photo URL takes priority over the Facebook id. Both are sized by the
            // avatar's current width, and the item's icon serves as the Glide placeholder and
            // error image.
            if (!TextUtils.isEmpty(credentialsManager.getPhotoUrl())) {
                String userPictureUrl = UserUtils.getUserPictureUrl(credentialsManager.getPhotoUrl(), avatar.getWidth());
                Glide.with(getContext()).load(userPictureUrl).apply(RequestOptions.placeholderOf(data.getIconResource()).error(data.getIconResource())).into(avatar);
                iconSwitcher.setDisplayedChild(1);
            } else if (!TextUtils.isEmpty(credentialsManager.getFacebookId())) {
                String userPictureUrl = UserUtils.getFacebookImageUrl(credentialsManager.getFacebookId(), avatar.getWidth());
                Glide.with(getContext()).load(userPictureUrl).apply(RequestOptions.placeholderOf(data.getIconResource()).error(data.getIconResource())).into(avatar);
                iconSwitcher.setDisplayedChild(1);
            } else {
                // Fallback when neither picture source is set: the item's static icon is shown on
                // switcher child 0, the same as for non-profile items.
                Glide.with(getContext()).clear(icon);
                icon.setImageResource(data.getIconResource());
                iconSwitcher.setDisplayedChild(0);
            }

        } else {
            Glide.with(getContext()).clear(icon);
            icon.setImageResource(data.getIconResource());
            iconSwitcher.setDisplayedChild(0);
        }
    }

    /**
     * Sets only the icon view; it does not change which switcher child is displayed.
     */
    public void setImage(int image) {
        icon.setImageResource(image);
    }

    public void setText(String name) {
        text.setText(name);
    }

}
