package com.drabenex.kingdoms.views.horizontalpickerwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.view.AvatarView;
import com.drabenex.tools.widget.CustomFontTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picker for users. The header shows the selected user's avatar and name, plus the visible
 * username when one is set.
 */
public  class HorizontalPickerWidgetViewUser extends HorizontalPickerWidgetView {

    protected AvatarView avatarView;
    protected CustomFontTextView userSecondaryNameText;
    protected CustomFontTextView userNameText;

    @Override
    protected HeaderAdapter createAdapter()
    {
        return createUserAdapter();
    }

    public HorizontalPickerWidgetViewUser(Context context) {
        super(context);
    }

    public HorizontalPickerWidgetViewUser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected UserHeaderAdapter createUserAdapter()
    {
        return new UserHeaderAdapter(this, new HeaderAdapterDelegate());
    }


    @Override
    protected HorizontalPickerAdapter getHorizontalPickerAdapter() {
        return new UserPickerAdapter();
    }

    @Override
    public List<UserDTO> getSuggestions (){
        List<UserDTO> users = new ArrayList<UserDTO>();
        for(int i = 0; i < suggestionsAdapter.getItemCount(); i++){
            Object currentUser = suggestionsAdapter.getItem(i);
            if ( currentUser instanceof  UserDTO) {
                users.add((UserDTO) currentUser);
            }
        }
        return users;
    }


    public void selectFirst() {
        // Selects index 0. Unlike the channel picker, it changes no other view.
        suggestionsAdapter.setSelected(0);
    }

    public View getRandomView()
    {
        // Returns the first attached child, or null when the list has no children.
        return suggestionsList.getChildAt(0);
    }

    @Override
    protected void updateHeader() {
        // The cast relies on createAdapter returning a UserHeaderAdapter.
        UserDTO headerObject = ((UserHeaderAdapter) headerAdapter).getItem();
        avatarView.setUser(headerObject);
        userNameText.setText(headerObject.getName());
        // GONE removes the secondary line's space, so a user without a visible username gets a
        // shorter header.
        if ( hasVisibleUsername(headerObject)) {
            userSecondaryNameText.setVisibility(View.VISIBLE);
            userSecondaryNameText.setText(headerObject.getVisibleUsername());
        } else {
            userSecondaryNameText.setVisibility(View.GONE);
        }
    }

    private boolean hasVisibleUsername(UserDTO headerObject) {
        // Null and "" both count as absent, while " " counts as present.
        return (headerObject.getVisibleUsername() != null) && (!headerObject.getVisibleUsername().isEmpty());
    }
}
