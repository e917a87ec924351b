/*
 * Concrete book-row view that wires its own parts. Construction stores a new module in the shared
 * field and builds the adapter and presenter. Inflation adds the layout. The view-change callback
 * finds the list, hooks up the view-all button and sets up the recycler view. Construction must
 * finish before inflation, because setupRecyclerView needs the presenter.
 */
package com.drabenex.kingdoms.ui.userbooks;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.kingdoms.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserBooksView_
    extends UserBooksView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier annotationsState = new OnViewChangedNotifier();

    public UserBooksView_(Context context) {
        super(context);
        init_();
    }

    public static UserBooksView build(Context context) {
        UserBooksView_ instance = new UserBooksView_(context);
        // The view is built in code rather than from XML, so inflation is triggered here
        // explicitly.
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {

        // The listener is registered on this instance's own notifier, which is swapped in only for
        // the registration; the previous notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(annotationsState);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        module = UserBooksModule_.getInstance_(getContext());
        adapter = BooksAdapter_.getInstance_(getContext());
        initPresenter();
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onFinishInflate() {
        // The flag makes inflation happen only once, even if the framework calls onFinishInflate
        // again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.user_books_view, this);
            annotationsState.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        bookList = ((RecyclerView) hasViews.internalFindViewById(R.id.book_list));
        View view_view_all = hasViews.internalFindViewById(R.id.view_all);
        // The button is optional in the layout; without it, no click handler is set.
        if (view_view_all!= null) {
            view_view_all.setOnClickListener(new UserBooksViewClickListener(this));
        }
        setupRecyclerView();
    }

    public static UserBooksView build(Context context, AttributeSet attrs) {
        UserBooksView_ instance = new UserBooksView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public UserBooksView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static UserBooksView build(Context context, AttributeSet attrs, int defStyleAttr) {
        UserBooksView_ instance = new UserBooksView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public UserBooksView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

}
