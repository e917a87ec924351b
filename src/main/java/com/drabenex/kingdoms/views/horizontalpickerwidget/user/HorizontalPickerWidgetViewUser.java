/*
 * User version of the horizontal picker: a fixed header user with an avatar, a name and an
 * optional secondary name, above a list of user suggestions. It supplies its own presenter type
 * and user adapter. HorizontalPickerWidgetViewUser_ fills the view fields after inflation.
 */
package com.drabenex.kingdoms.views.horizontalpickerwidget.user;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.view.AvatarView;
import com.drabenex.kingdoms.views.horizontalpickerwidget.HorizontalPickerAdapter;
import com.drabenex.kingdoms.views.horizontalpickerwidget.HorizontalPickerWidgetModel;
import com.drabenex.kingdoms.views.horizontalpickerwidget.HorizontalPickerWidgetView;
import com.drabenex.tools.widget.CustomFontTextView;

import java.util.ArrayList;
import java.util.List;

public  class HorizontalPickerWidgetViewUser extends HorizontalPickerWidgetView<HorizontalPickerWidgetPresenterUser> {

    protected AvatarView avatarView;
    protected CustomFontTextView userSecondaryNameText;
    protected CustomFontTextView userNameText;

    @NonNull
    @Override
    protected HorizontalPickerWidgetPresenterUser createPresenter() {
        return new HorizontalPickerWidgetPresenterUser(this, new HorizontalPickerWidgetModel());
    }

    @Override
    protected HorizontalPickerAdapter<UserDTO> createAdapter()
    {
        return new HorizontalPickerAdapterUser();
    }

    public HorizontalPickerWidgetViewUser(Context context) {
        super(context);
    }

    public HorizontalPickerWidgetViewUser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public List<UserDTO> getSuggestions (){
        // Keeps only UserDTO entries from every adapter position and skips other items. An empty
        // adapter yields an empty list.
        List<UserDTO> users = new ArrayList<UserDTO>();
        for(int i = 0; i < horizontalPickerAdapter.getItemCount(); i++){
            Object currentUser = horizontalPickerAdapter.get(i);
            if ( currentUser instanceof  UserDTO) {
                users.add((UserDTO) currentUser);
            }
        }
        return users;
    }


    public void setRandomSelected() {
        // Adapter position 0 is the one this view treats as the random choice.
        horizontalPickerAdapter.changeSelectedPosition(0);
    }

    public View getRandomView()
    {
        // Once the list is scrolled, the first child is the first item on screen, which is not
        // necessarily position 0.
        return suggestions.getChildAt(0);
    }

    @Override
    protected void configureFixedElement() {
        // A presenter that holds no fixed element makes the calls below throw on null.
        UserDTO headerObject = presenter.getFixedElement();
        avatarView.displayIconImage(headerObject);
        userNameText.setText(headerObject.getName());
        // A non-empty visible username shows the second line. A null or empty one hides it with
        // GONE, so it takes no space.
        if ( hasVisibleUsername(headerObject)) {
            userSecondaryNameText.setVisibility(View.VISIBLE);
            userSecondaryNameText.setText(headerObject.getVisibleUsername());
        } else {
            userSecondaryNameText.setVisibility(View.GONE);
        }
    }

    private boolean hasVisibleUsername(UserDTO headerObject) {
        // The null test must come first, because it guards the isEmpty call on the same getter.
        return (headerObject.getVisibleUsername() != null) && (!headerObject.getVisibleUsername().isEmpty());
    }
}
