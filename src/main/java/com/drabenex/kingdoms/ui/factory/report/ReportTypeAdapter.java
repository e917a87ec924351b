/*
 * Shows ReportTypeItem rows with a title, hint and check icon, and keeps at most one row checked
 * through check(). The checked flag lives on each item. selectedPosition remembers which index
 * check() last set, so that index can be cleared on the next call. getView colours the title and
 * toggles the icon from each item's flag.
 */
package com.drabenex.kingdoms.ui.factory.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drabenex.kingdoms.R;

import java.util.List;

public class ReportTypeAdapter extends BaseAdapter {
    private Context context;
    private List<ReportTypeItem> items;
    /**
     * -1 means check() has not been called yet, so there is nothing to clear.
     */
    private int selectedPosition = -1;

    public ReportTypeAdapter(Context context, List<ReportTypeItem> items) {
        this.context = context;
        this.items = items;
    }

    public void check(int position) {
        // Example: after check(2), calling check(5) unchecks item 2 and checks item 5. Calling
        // check(2) again unchecks and then rechecks item 2, which leaves it checked. The position
        // must be within 0 to getCount() - 1.
        if (selectedPosition != -1) {
            items.get(selectedPosition).setChecked(false);
        }
        selectedPosition = position;
        items.get(selectedPosition).setChecked(true);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ReportTypeItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // Rows are inflated once and their child views cached in a ViewHolder tag. A recycled row
        // reuses that tag and is fully re-bound below.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.report_question_reason_list_item_layout, parent, false);
            holder = new ViewHolder();
            holder.titleView = (TextView) view.findViewById(R.id.reason_title);
            holder.hintView = (TextView) view.findViewById(R.id.reason_hint);
            holder.checkIcon = (ImageView) view.findViewById(R.id.check_icon);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        ReportTypeItem item = getItem(position);
        holder.titleView.setText(context.getString(item.getReportReason().getNameResourceId()));
        holder.hintView.setText(context.getString(item.getReportReason().getHintResourceId()));

        if (item.isChecked()) {
            holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.primary));
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.gray));
            // INVISIBLE keeps the icon's space, so checked and unchecked rows share the same
            // layout.
            holder.checkIcon.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    private class ViewHolder {
        TextView titleView;
        TextView hintView;
        ImageView checkIcon;
    }
}
