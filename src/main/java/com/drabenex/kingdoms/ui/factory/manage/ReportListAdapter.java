/*
 * Backs a ListView of report rows. setItems swaps in a report list together with its origin and
 * notifies the list, and getView inflates or reuses a row, then fills in its type label and count.
 * The label comes from typeName, which reads the stored origin to choose between channel and
 * question reasons, so the origin and the items must be set in the same call.
 */
package com.drabenex.kingdoms.ui.factory.manage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.BaseReportListDTO;
import com.drabenex.kingdoms.dto.ReportDTO;
import com.drabenex.kingdoms.dto.enums.ChannelDisapprovalReason;
import com.drabenex.kingdoms.dto.enums.QuestionDisapprovalReason;
import com.drabenex.kingdoms.dto.enums.ReportOrigin;

import java.util.ArrayList;
import java.util.List;

/**
 * The reports of a question or a channel, one row per report type with how many were filed. The
 * origin tells which reasons name the types.
 */
class ReportListAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Never null, because setItems falls back to an empty list; an absent report list gives a
     * count of 0 rather than a failure.
     */
    private List<ReportDTO> items = new ArrayList<ReportDTO>();
    /**
     * Question reasons name the rows until setItems passes another origin.
     */
    private ReportOrigin origin = ReportOrigin.QUESTION;

    ReportListAdapter(Context context) {
        this.context = context;
    }

    /**
     * A list without reports empties the adapter.
     */
    void setItems(BaseReportListDTO reportList, ReportOrigin origin) {
        this.origin = origin;
        items = reportList != null && reportList.getReports() != null ? reportList.getReports() : new ArrayList<ReportDTO>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ReportDTO getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position is the id, so an id names a place in the list and not a particular
        // report.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; both text views are overwritten below, so no text
        // from an earlier report remains.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.manage_report_item, parent, false);
        ReportDTO report = getItem(position);
        ((TextView) view.findViewById(R.id.report_type)).setText(typeName(report.getReportType()));
        ((TextView) view.findViewById(R.id.report_quantity)).setText(String.valueOf(report.getQuantity()));
        return view;
    }

    /**
     * The reason's label; a type no reason knows is shown as sent.
     */
    private String typeName(String reportType) {
        try {
            if (origin == ReportOrigin.CHANNEL) {
                // valueOf throws IllegalArgumentException for an unknown name and
                // NullPointerException for a null one, and getString throws
                // Resources.NotFoundException for a missing key; all of these are
                // RuntimeExceptions caught below.
                return context.getString(ChannelDisapprovalReason.valueOf(reportType).getDisapprovalKey());
            }
            return context.getString(QuestionDisapprovalReason.valueOf(reportType).getDisapprovalKey());
        } catch (RuntimeException e) {
            // For a null type, String.valueOf returns the text "null".
            return String.valueOf(reportType);
        }
    }
}
