/*
 * Drives a horizontal RecyclerView of picker items. Each value is wrapped with a special flag that
 * picks the view type. Normal items are created and bound by subclasses. Special items hold
 * HorizontalPickerWidgetSpecialElement values and use a built-in layout with a selection tick. One
 * selected position is tracked, and selection changes rebind the old and new rows. Special-item
 * clicks reach onItemClickListener through SpecialItemClickListener.
 */
package com.drabenex.kingdoms.views.horizontalpickerwidget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.kingdoms.R;

import java.util.ArrayList;
import java.util.List;

public abstract class HorizontalPickerAdapter<T> extends RecyclerView.Adapter {

    public static final int NORMAL_ELEMENT = 0;
    public static final int SPECIAL_ELEMENT = 1;

    /**
     * Index at which setPreselectedElement inserts and selects its element.
     */
    public static final int POSITION_FOR_PRESELECTED_ELEMENT = 1;

    /**
     * Starts as a no-op so clicks never dereference a null listener before the view binds its
     * presenter.
     */
    public OnHorizontalPickerItemClickListener<T> onItemClickListener = new NoOpItemClickListener();
    protected int selectedPosition = 0;

    protected Language language;

    /**
     * Each entry pairs a value with its special flag. Positions in this list are adapter
     * positions.
     */
    private List<PickerElement<T>> elements = new ArrayList<>();

    public HorizontalPickerAdapter() {
    }

    public void addElement(T element) {
        elements.add(new PickerItem<T>(element));
        notifyItemInserted(elements.size() - 1);
    }

    public void addElements(List<T> elements) {
        // Captures the old size first, so the notified range starts at the old end. With 3
        // existing items and 2 new ones, items 3 and 4 are reported.
        final int currentSize = this.elements.size();
        for (T elem : elements) {
            this.elements.add(new PickerItem<T>(elem));
        }
        notifyItemRangeInserted(currentSize, elements.size());
    }

    /**
     * Both rows are rebound so the tick appears on the new row and disappears from the old one.
     */
    public void changeSelectedPosition(int position) {
        int lastPosition = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(position);
        notifyItemChanged(lastPosition);
    }

    /**
     * Creates a RecyclerView ViewHolder for normal items
     */
    protected abstract RecyclerView.ViewHolder createViewHolder(ViewGroup parent);

    /**
     * Draws a normal item
     */
    protected abstract void drawNormalElement(RecyclerView.ViewHolder holder, int position);

    public void clear() {
        this.elements.clear();
        notifyDataSetChanged();
    }

    /**
     * For special entries this returns the HorizontalPickerWidgetSpecialElement that was stored,
     * not a real T.
     */
    public T get(int position) {
        return elements.get(position).getElement();
    }

    public int getItemCount() {
        return elements.size();
    }

    @Override
    public int getItemViewType(int position) {
        return elements.get(position).isSpecial() ?  SPECIAL_ELEMENT : NORMAL_ELEMENT;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (elements.get(position).isSpecial()) {
            bindSpecialElement(holder, position);
        } else {
            drawNormalElement(holder, position);
        }

    }

    private void bindSpecialElement(RecyclerView.ViewHolder holder, int position) {
        // Requires special entries to hold a HorizontalPickerWidgetSpecialElement. getItemViewType
        // and onCreateViewHolder make sure the holder is a SpecialViewHolder.
        HorizontalPickerWidgetSpecialElement element = (HorizontalPickerWidgetSpecialElement) get(position);
        SpecialViewHolder finalViewHolder = (SpecialViewHolder) holder;
        finalViewHolder.bind(element, position);
        finalViewHolder.selectedTick.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case SPECIAL_ELEMENT:
                return createSpecialViewHolder(parent);
            case NORMAL_ELEMENT:
            // Unknown view types fall back to the subclass's normal holder.
            default:
                return createViewHolder(parent);
        }
    }

    private RecyclerView.ViewHolder createSpecialViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.widget_horizontal_picker_view_list_item_special, parent, false);
        return new SpecialViewHolder(view);
    }

    public void setLanguage(Language language) {
        this.language = language;
    }

    /**
     * Moves or inserts the element at index 1 and selects it. With [special, A, B, C] and C given,
     * C is removed from 3 and reinserted, giving [special, C, A, B] with 1 selected. With no match
     * (-1) nothing is removed and the element is still inserted. The list needs at least one
     * entry, because inserting at index 1 into an empty list throws.
     */
    public void setPreselectedElement(T element) {
        int position = findPosition(element);
        if (position > 0) {
            elements.remove(position);
            notifyItemRemoved(position);
        }
        addElement(POSITION_FOR_PRESELECTED_ELEMENT, element);
        changeSelectedPosition(POSITION_FOR_PRESELECTED_ELEMENT);
    }

    public void addElement(int index, T element) {
        elements.add(index, new PickerItem<T>(element));
        notifyItemInserted(index);
    }

    protected abstract boolean areElementsEqual(T element1, T element2);

    void setOnItemClickListener(OnHorizontalPickerItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * findPosition returns -1 for no match and 0 for null, and that value becomes the selected
     * position as is.
     */
    public void setSelectedElement(T element) {
        changeSelectedPosition(findPosition(element));
    }

    /**
     * Only normal entries are compared, using the subclass's areElementsEqual. The first match
     * wins.
     */
    private int findPosition(T element) {
        if (element == null) return 0;

        for (int i = 0; i < elements.size(); i++) {
            PickerElement<T> pickerElement = elements.get(i);
            if (pickerElement.isSpecial()) continue;
            T item = pickerElement.getElement();
            if (areElementsEqual(element, item)) return i;
        }
        return -1;
    }

    /**
     * Inserts with an explicit special flag, which is how special elements enter the list.
     */
    public void addElement(int index, T element, boolean special) {
        elements.add(index, new PickerItem<T>(element, special));
        notifyItemInserted(index);
    }

    /**
     * Immutable pair of a value and its special flag.
     */
    private class PickerItem<T> implements PickerElement<T> {
        private final T element;
        private final boolean special;

        public PickerItem(T element) {
            this.element = element;
            this.special = false;
        }

        public PickerItem(T element, boolean special) {
            this.element = element;
            this.special = special;
        }

        public boolean isSpecial() {
            return special;
        }

        @Override
        public T getElement() {
            return element;
        }
    }

    class SpecialViewHolder extends RecyclerView.ViewHolder {

        // The owning adapter, used by the click listener of special items
        final HorizontalPickerAdapter<T> adapter = HorizontalPickerAdapter.this;

        ImageView icon;
        TextView text;

        ImageView selectedTick;

        /**
         * Looks up the icon, text and selected_tick views in the inflated special-item layout.
         */
        public SpecialViewHolder(View itemView) {
            super(itemView);

            icon = (ImageView) itemView.findViewById(R.id.icon);
            text = (TextView) itemView.findViewById(R.id.text);
            selectedTick = (ImageView) itemView.findViewById(R.id.selected_tick);
        }

        public void bind (HorizontalPickerWidgetSpecialElement specialElement, final int position) {
            text.setText(specialElement.getText());
            icon.setImageDrawable(specialElement.getDrawable());
            setBackgroundResourceKeepPadding(icon, specialElement.getBackgroundResId());
            // A new listener is attached on every bind and captures the position the item had when
            // it was bound.
            itemView.setOnClickListener(new SpecialItemClickListener(this, position));
        }

        /**
         * setBackgroundResource can replace the view's padding with the background drawable's
         * padding, so the old padding is saved and restored.
         */
        private void setBackgroundResourceKeepPadding(View v, int resource) {
            int paddingBottom = v.getPaddingBottom();
            int paddingLeft = v.getPaddingLeft();
            int paddingRight = v.getPaddingRight();
            int paddingTop = v.getPaddingTop();
            v.setBackgroundResource(resource);
            v.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        }
    }

    private class NoOpItemClickListener implements OnHorizontalPickerItemClickListener<T> {
        @Override
        public void onClick(T element, int position) {}
    }
}
