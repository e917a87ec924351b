package com.drabenex.kingdoms.ui.factory.report;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.CanalesDataSource;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.enums.DisapprovalReason;
import com.drabenex.kingdoms.views.CustomLimitEditText;
import com.drabenex.tools.navigation.NavigationFragment;

/**
 * A report form: a list of reasons to pick one from, and a comment box shown when the reason is
 * "other". The OK action hands the choice to the subclass's okButtonClick, which tells the host.
 * The generated subclass binds the views and calls init once they are there.
 */
public abstract class AbstractReportFragment<T extends AbstractReportFragment.Callbacks> extends NavigationFragment<T> {

    public interface Callbacks {
        void onCommentWritten(String comment);

        void onReported(DisapprovalReason reason);
    }

    protected ChannelDto channelDto;

    protected CanalesDataSource canalesDataSource;

    protected DisapprovalReason selectedReason;

    /**
     * The checked row; -1 while none is.
     */
    protected int selectedIndex = -1;

    protected ReportTypeAdapter adapter;

    protected ListView reasonsList;
    protected TextView subtitleView;
    protected TextView problemTitleView;
    protected TextView headerTitleView;
    protected ImageView channelCover;
    protected CustomLimitEditText commentInput;

    protected abstract void populateReasons();

    public abstract void okButtonClick();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * Finds the comment box and shows it only for an "other" reason restored from saved state.
     */
    public void init() {
        commentInput = (CustomLimitEditText) getView().findViewById(R.id.comment_input);
        updateCommentInput();
    }

    public void reasonsListItemClicked(int position) {
        selectedIndex = position;
        selectedReason = adapter.getItem(position).getReportReason().getReason();
        adapter.check(position);
        updateCommentInput();
    }

    private void updateCommentInput() {
        commentInput.setVisibility(selectedReason != null && selectedReason.isOther() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.ok_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * OK does nothing until a reason is picked.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.ok) {
            if (selectedReason != null) {
                okButtonClick();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
