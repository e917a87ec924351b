/*
 * Shows a channel's questions in a RecyclerView with a quick-return header, live search, a sort
 * menu and page-by-page loading, and lets the user swipe rows to approve, put in revision or
 * reject them. Lists are reloaded through fireQuestionsTask on resume, on a sort choice and 500 ms
 * after the last search keystroke; scrolling near the end starts one LoadMoreQuestionsTask at a
 * time, guarded by loadingMore. A swipe removes the row at once, but the status task is only
 * dispatched when the undo snackbar closes by timeout, manually or by a newer snackbar, and
 * handledQuestionIds and the undo id stop a question from being sent twice or after an undo.
 * Subclasses supply the status, subtitle, swipe directions, dialog messages and permission checks.
 */
package com.drabenex.kingdoms.ui.factorychannel;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.gamescommon.text.style.CustomTypefaceSpan;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.CanalesDataSource;
import com.drabenex.kingdoms.datasource.QuestionDataSource;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.dto.CommunityRoleDto;
import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.kingdoms.dto.enums.Country;
import com.drabenex.kingdoms.dto.enums.QuestionSorting;
import com.drabenex.kingdoms.dto.enums.QuestionStatus;
import com.drabenex.kingdoms.utils.KingdomsUtils;
import com.drabenex.kingdoms.views.SearchPanelView;
import com.drabenex.quickreturn.decoration.QuickReturnDecoration;
import com.drabenex.quickreturn.listeners.QuickReturnRecyclerViewOnScrollListener;
import com.drabenex.tools.Typefaces;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.tools.widget.dialog.AcceptDialogFragment;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class BaseQuestionListFragment extends NavigationFragment<BaseQuestionListFragment.Callbacks> implements SearchPanelView.SearchCallbacks {

    /**
     * Implemented by the host; onNoMoreQuestions lets the host react when the list has nothing
     * left, which BaseQuestionListActivity does by finishing.
     */
    public interface Callbacks {

        void onQuestionSelected(QuestionDTO question, int position);

        void onNoMoreQuestions();
    }

    @Override
    public Callbacks getDummyCallbacks() {
        return new DummyBaseQuestionListCallbacks(this);
    }

    /**
     * Outcome of a swipe; getSwipeDirection maps ItemTouchHelper direction flags onto it, with
     * REJECT as the fallback.
     */
    public enum SwipeDirection {
        APPROVE, REVISIT, REJECT
    }

    protected QuestionDataSource questionDataSource;
    protected CanalesDataSource channelDataSource;
    protected SoundManager soundManager;
    protected CredentialsManager credentialsManager;

    protected ChannelDto channelDto;
    protected ChannelLocalizationDto channelLocalizationDto;
    protected Language language;
    protected Country country;

    protected ViewGroup container;
    protected RecyclerView recyclerView;
    protected SearchPanelView searchPanel;
    protected ViewGroup quickReturnView;
    protected TextView channelNameText;
    protected TextView subtitleText;
    protected TextView sortText;
    protected ImageView coverImage;

    protected QuestionGenericListAdapter adapter;

    /**
     * Built with the thread's own looper when the fragment is created, so debounced searches run
     * on that thread.
     */
    private final Handler handler = new Handler();
    /**
     * The last search posted; kept so a newer keystroke can cancel it before it runs.
     */
    private Runnable searchRunnable = null;
    int position = -1;
    /**
     * Kept across reloads so onResume and searches reuse the chosen order; the default matches the
     * label set in init.
     */
    QuestionSorting sorting = QuestionSorting.modification_date;
    /**
     * Per-direction swipe tallies; decrementCount lowers the matching one when a snackbar is
     * dismissed by its action or by a swipe.
     */
    int approveCount = 0;
    int rejectCount = 0;
    int revisitCount = 0;
    /**
     * Ids whose status task has already been dispatched, so a second committing dismissal for the
     * same question returns early.
     */
    Set<Long> handledQuestionIds = new HashSet<>();
    /**
     * Set before a LoadMoreQuestionsTask starts; while true, scroll events start no further page
     * load.
     */
    boolean loadingMore = false;
    /**
     * Id of the question whose swipe was last undone; starts at 0, and onSnackbarDismissed
     * dispatches nothing for this id.
     */
    private long undoQuestionId = 0;
    CommunityRoleDto communityRole;
    /**
     * Snackbars still open; onPause dismisses all of them and onSnackbarDismissed drops each one
     * it handles.
     */
    List<Snackbar> snackbars;
    /**
     * Only while true does a snackbar dismissal change a counter or dispatch; the first handled
     * dismissal clears it.
     */
    boolean undoPending = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // channelDataSource and channelDto must already be set here, because the community role is
        // looked up from the channel's role; the adapter is also created here, before init or any
        // load uses it.
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        adapter = new QuestionGenericListAdapter(new QuestionsListCallbackForwarder(this));
        snackbars = new ArrayList<>();
        communityRole = channelDataSource.getCommunityRoleDto(channelDto.getRole());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.my_questions_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each sort item stores the new order, reloads with the current search text and updates
        // the label, returning true so the superclass never sees it.
        if(item.getItemId() == R.id.sort_by_date){
            sorting = QuestionSorting.modification_date;
            fireQuestionsTask(sorting, searchPanel.getSearchText());
            sortText.setText(getString(R.string.sorted_by_mod_date));
            return true;
        } else if(item.getItemId() == R.id.sort_by_likes){
            sorting = QuestionSorting.likes;
            fireQuestionsTask(sorting, searchPanel.getSearchText());
            sortText.setText(getString(R.string.sorted_by_likes));
            return true;
        } else if(item.getItemId() == R.id.sort_by_dislikes) {
            sorting = QuestionSorting.dislikes;
            fireQuestionsTask(sorting, searchPanel.getSearchText());
            sortText.setText(getString(R.string.sorted_by_dislikes));
            return true;
        } else if(item.getItemId() == R.id.sort_by_report) {
            sorting = QuestionSorting.reports;
            fireQuestionsTask(sorting, searchPanel.getSearchText());
            sortText.setText(getString(R.string.sorted_by_reports));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Needs the views and channel fields assigned first. The white quick-return header is attached
     * both as a decoration and a scroll listener so it tracks scrolling, and
     * LastVisibleItemScrollListener feeds onLastVisibleItemPosition for paging.
     */
    protected void init(){
        KingdomsUtils.loadCoverChannel(coverImage, channelLocalizationDto);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        quickReturnView.setBackgroundResource(R.color.white);
        recyclerView.addItemDecoration(new QuickReturnDecoration(null, quickReturnView));
        recyclerView.addOnScrollListener(new QuickReturnRecyclerViewOnScrollListener(quickReturnView));
        recyclerView.addOnScrollListener(new LastVisibleItemScrollListener(this));
        searchPanel.setCallbacks(this);
        subtitleText.setText(getSubtitle());
        channelNameText.setText(channelLocalizationDto.getName());
        searchPanel.setHint(getString(R.string.search_questions));
        attachSwipeHelper();
        sortText.setText(getString(R.string.sorted_by_mod_date));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume with the current order; if searchPanel is still null the filter
        // is an empty string.
        fireQuestionsTask(sorting, searchPanel == null? "" : searchPanel.getSearchText());
    }

    @Override
    public void onPause() {
        // Snackbar.dismiss() reports DISMISS_EVENT_MANUAL, one of the events onSnackbarDismissed
        // treats as committing the swipe rather than undoing it.
        if (snackbars != null) {
            for (Snackbar snackbar : snackbars) {
                snackbar.dismiss();
            }
        }
        super.onPause();
    }

    /**
     * Searching is driven by onTextChanged alone, so submit and focus changes need no action.
     */
    @Override
    public void onSearchSubmit(CharSequence charSequence) {

    }

    @Override
    public void onFocusChanged(boolean hasFocus) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence) {
        // debounce: only the last change within 500 ms triggers a search
        if(searchRunnable != null){
            handler.removeCallbacks(searchRunnable);
        }
        // Example: three letters typed 200 ms apart run a single search, 500 ms after the third,
        // with the full text.
        searchRunnable = new FireQuestionsRunnable(this, charSequence);
        handler.postDelayed(searchRunnable, 500);
    }

    public void fireQuestionsTask(QuestionSorting questionSorting, String filter){
        // The loading message is only passed when the adapter is empty; a reload over rows already
        // shown passes null.
        String message = null;
        if(adapter.getItemCount() == 0){
            message = getString(R.string.loading);
        }
        new LoadQuestionsTask(this, message, filter, questionSorting).execute(this);
    }

    public void onLastVisibleItemPosition(int lastVisibleItemPosition) {
        // Starts the next page once the last visible row is within the final 10 adapter items:
        // with 30 items, position 21 qualifies (21 > 20) but 20 does not. The count includes the
        // trailing loading row.
        if(questionDataSource.hasMorePages() && lastVisibleItemPosition > adapter.getItemCount() - 10 && !loadingMore){
            loadingMore = true;
            new LoadMoreQuestionsTask(this).execute(this);
        }
    }

    final void onItemSwiped(int position, final QuestionDTO dto, final QuestionGenericListAdapter.QuestionGenericViewHolder viewHolder, final QuestionGenericListItem questionGenericListItem) {
        // The row leaves the adapter at once and RemoveQuestionTask runs; the holder stops taking
        // clicks and the item is flagged as swiped, which undoSwipe and restoreItem reset.
        adapter.remove(position);
        new RemoveQuestionTask(this, dto).execute(this);
        viewHolder.disableClick();
        questionGenericListItem.setIsSwiped(true);
    }

    /**
     * Each of these three starts the task for its outcome with the question and its former
     * position; in this class only dispatchSwipeAction calls them.
     */
    private void approveQuestion(int position, QuestionDTO questionDTO) {
        new ApproveQuestionTask(this, questionDTO, position).execute(this);
    }

    private void revisitQuestion(int position, QuestionDTO questionDTO) {
        new InRevisionQuestionTask(this, questionDTO, position).execute(this);
    }

    private void rejectQuestion(int position, QuestionDTO questionDTO) {
        new RejectQuestionTask(this, questionDTO, position).execute(this);
    }

    public long getQuestionIdUndoClicked(){
        return undoQuestionId;
    }

    void showSwipeDialog(boolean isApproved, SwipeDirection direction){
        // The message comes from the subclass for the given approval state and direction; the
        // dialog targets this fragment so its answer comes back here, and the popup sound plays as
        // it opens.
        AcceptDialogFragment dialog = AcceptDialogFragment.newFragment(getString(getSwipeMessageRes(isApproved, direction)), getString(R.string.accept));
        dialog.setTargetFragment(this, 0);
        dialog.show(getActivity().getSupportFragmentManager(), "error_dialog");
        soundManager.play(R.raw.sfx_popup);
    }

    protected void showQuestions(List<QuestionDTO> questions){
        // Replaces every adapter row: one item per question, then a loading row when the data
        // source has more pages.
        List<BaseQuestionListItem> list = new ArrayList<>();
        for(QuestionDTO dto: questions){
            list.add(new QuestionGenericListItem(dto));
        }
        if(questionDataSource.hasMorePages()){
            list.add(new LoadingListItem());
        }
        adapter.setItems(list);
    }

    /**
     * Returns the enum constant's name, or an empty string when country or language is null.
     */
    protected String getCountryName(){
        return country == null? "" : country.name();
    }

    protected String getLanguageName(){
        return language == null? "" : language.name();
    }

    protected abstract QuestionStatus getQuestionStatus();

    protected abstract String getSubtitle();

    /**
     * Each of these returns ItemTouchHelper direction flags; they are OR-ed into the swipe
     * callback and tested in getSwipeDirection.
     */
    public abstract int getRejectSwipeDirs();

    public abstract int getApproveSwipeDirs();

    public abstract int getInRevisionSwipeDirs();

    protected abstract int getSwipeMessageRes(boolean isApproved, SwipeDirection direction);

    protected abstract boolean canEditQuestions(CommunityRoleDto role, boolean public_);

    protected abstract boolean canApproveQuestions(CommunityRoleDto role);

    protected abstract boolean canRevisitQuestions(CommunityRoleDto role);

    public SwipeDirection getSwipeDirection(int direction) {
        // Approve flags are checked first, then revision, and anything else is reject. Example:
        // with approve RIGHT and revision LEFT, a LEFT swipe gives REVISIT; if both sets share a
        // flag, APPROVE wins.
        if((direction & getApproveSwipeDirs())!=0){
            return SwipeDirection.APPROVE;
        }
        else if ((direction & getInRevisionSwipeDirs())!=0){
            return SwipeDirection.REVISIT;
        }
        return SwipeDirection.REJECT;
    }

    private void attachSwipeHelper(){
        // Registers every direction the subclass allows, so the callback accepts a swipe in any of
        // them.
        ItemTouchHelper.Callback callback =  new QuestionSwipeCallback(this,
                getRejectSwipeDirs() | getApproveSwipeDirs() | getInRevisionSwipeDirs());
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);
    }

    public void setQuestionIdUndoClicked(long questionId){
        undoQuestionId = questionId;
    }

    /**
     * Reverses a swipe. It records the id so a later dismissal won't dispatch it, puts the row and
     * the data source entry back at the same position; the snackbar's dismissal by its action lowers
     * the matching counter.
     */
    void undoSwipe(QuestionDTO questionDTO, QuestionGenericListItem item, int position, BaseQuestionListItem undoItem, SwipeDirection direction){
        setQuestionIdUndoClicked(questionDTO.getId());
        item.setQuestionDto(questionDTO);
        item.setIsSwiped(false);
        adapter.addItem(position, undoItem);
        questionDataSource.addQuestionOnCurrentList(position, questionDTO);
    }

    void onSnackbarDismissed(Snackbar snackbar, QuestionDTO questionDTO, int event, int position, SwipeDirection swipeDirection){
        // Dismissal by the action or by swiping the snackbar away counts as an undo: the counter
        // drops and nothing is sent. Timeout, manual or consecutive dismissal commits the swipe,
        // unless this question was the one last undone or its id is already recorded; otherwise
        // the id is recorded first, then the task dispatched.
        if (undoPending) {
            snackbars.remove(snackbar);
            undoPending = false;
            if (event == Snackbar.Callback.DISMISS_EVENT_SWIPE || event == Snackbar.Callback.DISMISS_EVENT_ACTION) {
                decrementCount(swipeDirection);
            } else if (event == Snackbar.Callback.DISMISS_EVENT_TIMEOUT || event == Snackbar.Callback.DISMISS_EVENT_MANUAL || event == Snackbar.Callback.DISMISS_EVENT_CONSECUTIVE) {
                if (getQuestionIdUndoClicked() != questionDTO.getId()) {
                    if (handledQuestionIds.contains(questionDTO.getId())) {
                        return;
                    }
                    handledQuestionIds.add(questionDTO.getId());
                    dispatchSwipeAction(swipeDirection, questionDTO, position);
                }
            }
        }
    }

    private void decrementCount(SwipeDirection swipeDirection) {
        // Anything other than APPROVE or REJECT lowers revisitCount.
        if(swipeDirection == BaseQuestionListFragment.SwipeDirection.APPROVE){
            approveCount--;
        } else if(swipeDirection == BaseQuestionListFragment.SwipeDirection.REJECT){
            rejectCount--;
        } else {
            revisitCount--;
        }
    }

    private void dispatchSwipeAction(SwipeDirection direction, QuestionDTO questionDTO, int position) {
        // Same three-way split as decrementCount; REVISIT falls through to the else branch.
        if(direction == SwipeDirection.APPROVE){
            approveQuestion(position, questionDTO);
        } else if(direction == BaseQuestionListFragment.SwipeDirection.REJECT){
            rejectQuestion(position, questionDTO);
        } else {
            revisitQuestion(position, questionDTO);
        }
    }

    void restoreItem(int position, BaseQuestionListItem undoItem) {
        ((QuestionGenericListItem)undoItem).setIsSwiped(false);
        adapter.remove(position);
        adapter.addItem(position, undoItem);
    }

    CharSequence styleSequence(CharSequence textSequence){
        // Sets the MikadoMedium font over the whole text with one span; if the typeface can't be
        // loaded, the text comes back unstyled. SPAN_EXCLUSIVE_INCLUSIVE lets text added at the
        // end take the font too.
        Typeface trailingTypeface = Typefaces.get(getActivity(), "MikadoMedium.otf");
        if(trailingTypeface != null){
            CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan("", trailingTypeface);
            SpannableStringBuilder sequence = new SpannableStringBuilder(textSequence);
            sequence.setSpan(
                typefaceSpan,
                0, textSequence.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            return sequence;
        }
        return textSequence;
    }
}
