/*
 * Header row of the dashboard games list. Its Integer object is the section type, which indexes
 * SECTION_NAMES for the title. Only the finished section shows the trash button, and its tap goes
 * to the ClickListener.
 */
package com.drabenex.kingdoms.ui.dashboard.items;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabenex.gamescommon.dashboard.newui.DashboardItem;
import com.drabenex.kingdoms.R;

/**
 * A section header of the games list, by section type (0 your move, 1 pending approval, 2 their
 * move, 3 finished). The finished section has the button that deletes the finished games.
 */
public class DashboardSectionItem extends DashboardItem<Integer> {

    private static final int SECTION_FINISHED = 3;

    /**
     * Indexed by section type, so the order must follow the type numbers, 0 for your move up to 3
     * for finished games. A type outside 0 to 3 throws when the view is populated.
     */
    private static final int[] SECTION_NAMES = {R.string.your_move, R.string.pending_approval,
            R.string.their_move, R.string.finished_games};

    public interface ClickListener {
        void onTrashButtonClicked();
    }

    private final ClickListener listener;

    public DashboardSectionItem(int sectionType, ClickListener listener) {
        super(sectionType);
        this.listener = listener;
    }

    @Override
    public int getType() {
        return R.id.dashboard_section_item;
    }

    @Override
    public View createView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_section_item, parent, false);
    }

    @Override
    public void populateView(View view) {
        ((TextView) view.findViewById(R.id.section_text_view)).setText(SECTION_NAMES[object]);
        View trash = view.findViewById(R.id.trash_button);
        // Example: type 3 shows the trash button, and types 0 to 2 hide it.
        trash.setVisibility(object == SECTION_FINISHED ? View.VISIBLE : View.GONE);
        trash.setOnClickListener(v -> listener.onTrashButtonClicked());
    }
}
