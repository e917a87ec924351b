/*
 * Feeds a RecyclerView with question rows and loading rows. getItemViewType turns each item's
 * ItemType into its ordinal, and onCreateViewHolder turns that ordinal back into a
 * QuestionGenericViewHolder or a LoadingViewHolder. Binding hands the item and its position to the
 * holder's update. A question row's click listener is built from the holder, and the callback
 * passed to the constructor is kept in a field for that use. The list is set whole by setItems,
 * and addItem and remove edit it in place with matching notifications.
 */
package com.drabenex.kingdoms.ui.factorychannel;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class QuestionGenericListAdapter extends RecyclerView.Adapter<QuestionGenericListAdapter.BaseQuestionViewHolder> {
    /**
     * Null until setItems is called. getItemCount then reports 0, but addItem, remove, getItem and
     * getItemViewType need a list set first.
     */
    List<BaseQuestionListItem> items;
    IQuestionsListCallback callback;

    public QuestionGenericListAdapter(IQuestionsListCallback callback) {
        this.callback = callback;
    }

    /**
     * Inserts one row, then marks everything from location onward as changed, so rows below the
     * insert rebind with their shifted positions.
     */
    public void addItem(int location, BaseQuestionListItem item) {
        items.add(location, item);
        notifyItemRangeInserted(location, 1);
        notifyItemRangeChanged(location, items.size());
    }

    public BaseQuestionListItem getItem(int location) {
        return items.get(location);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the enum ordinal, and onCreateViewHolder decodes it with fromOrdinal,
        // so both depend on the same ItemType order.
        return items.get(position).getItemType().ordinal();

    }

    /**
     * Removes one row, then marks rows from location onward as changed so later rows rebind with
     * their new positions.
     */
    public void remove(int location) {
        items.remove(location);
        notifyItemRangeRemoved(location, 1);
        notifyItemRangeChanged(location, items.size());
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later addItem and remove calls change
     * that same list.
     */
    public void setItems(List<BaseQuestionListItem> rateQuestionListItems) {
        this.items = rateQuestionListItems;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(QuestionGenericListAdapter.BaseQuestionViewHolder holder, int position) {
        holder.update(items.get(position), position);
    }

    @Override
    public QuestionGenericListAdapter.BaseQuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        QuestionGenericListAdapter.BaseQuestionViewHolder vh = null;
        BaseQuestionListItem.ItemType type = BaseQuestionListItem.ItemType.fromOrdinal(viewType);
        switch (type) {
            case QUESTION:
                vh = new QuestionGenericViewHolder(QuestionGenericListItemView_.build(parent.getContext()));
                break;
            case LOADING:
                vh = new LoadingViewHolder(LoadingListItemView_.build(parent.getContext()));
                break;
        }
        return vh;
    }


    public class QuestionGenericViewHolder extends BaseQuestionViewHolder {
        private QuestionGenericListItemView listItemView;

        public QuestionGenericViewHolder(QuestionGenericListItemView view) {
            super(view);

            this.listItemView = view;
        }

        public void disableClick() {
            listItemView.setOnClickListener(null);
        }

        @Override
        public void update(BaseQuestionListItem rawItem, int position) {
            // The cast holds because only QUESTION-typed items get this holder, and
            // QuestionGenericListItem sets QUESTION in its constructor.
            final QuestionGenericListItem item = (QuestionGenericListItem) rawItem;
            listItemView.update(item.getQuestionDto());
            // A fresh listener is attached on each bind, replacing any listener left by
            // disableClick or by an earlier row on this recycled view.
            listItemView.setOnClickListener(new QuestionItemClickListener(this));
        }
    }

    public abstract class BaseQuestionViewHolder extends RecyclerView.ViewHolder {
        public BaseQuestionViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void update(BaseQuestionListItem item, int position);
    }

    public class LoadingViewHolder extends BaseQuestionViewHolder {

        public LoadingViewHolder(LoadingListItemView itemView) {
            super(itemView);
        }

        /**
         * Loading rows show fixed content, so there is nothing to bind.
         */
        @Override
        public void update(BaseQuestionListItem item, int position) {
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id belongs to a slot, not to a question; after an insert or
        // remove the same question gets a different id.
        return position;
    }


}
