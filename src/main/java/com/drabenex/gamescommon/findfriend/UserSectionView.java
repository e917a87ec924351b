/*
 * Section header row that inflates new_game_friends_section_layout into itself and shows a
 * FriendsPanelSection's title and background colour.
 */
package com.drabenex.gamescommon.findfriend;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.menu.friends.FriendsPanelSection;

public class UserSectionView extends RelativeLayout
{

    protected TextView titleView;

    protected View sectionContainer;

    public UserSectionView(Context context)
    {
        super(context);
        initViews();
    }

    private void initViews()
    {
        // inflate attaches the layout as children of this RelativeLayout, so the findViewById
        // calls that follow find its views.
        inflate(getContext(), R.layout.new_game_friends_section_layout, this);
        titleView = (TextView)findViewById(R.id.section_text_view);
        sectionContainer = findViewById(R.id.section_container);
    }

    public void loadData(FriendsPanelSection section)
    {
        // Title and colour are resource ids taken from the section, and the container is made
        // visible on every load.
        titleView.setText(section.getTitleRes());
        sectionContainer.setVisibility(View.VISIBLE);
        sectionContainer.setBackgroundColor(getContext().getResources().getColor(
            section.getColorRes()));
    }

}
