/*
 * Dashboard row that shows a single new-game button and forwards its clicks to an optional
 * ClickListener. It carries no data and needs no per-bind work.
 */
package com.drabenex.gamescommon.dashboard.newui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.gamescommon.R;

public class NewGameButton extends DashboardItem<Void> {

    ClickListener listener;

    public interface ClickListener {
        void onNewGameButtonClicked();
    }

    public NewGameButton(Void object, ClickListener listener) {
        super(object);

        this.listener = listener;
    }

    @Override
    public View createView(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_new_game_button, parent, false);
        view.findViewById(R.id.new_game_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener may be null, in which case clicks do nothing.
                if (listener != null)
                    listener.onNewGameButtonClicked();
            }
        });
        return view;
    }

    @Override
    public int getType() {
        // Returns a resource id as the view type. DashboardListAdapter uses it to pick which item
        // creates the view.
        return R.id.dashboard_new_game_button;
    }

    /**
     * Left empty because the button has no per-position content to fill.
     */
    @Override
    public void populateView(View view) {

    }
}
