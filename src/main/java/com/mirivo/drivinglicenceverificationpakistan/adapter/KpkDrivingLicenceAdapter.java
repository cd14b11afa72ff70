/*
 * Fills a RecyclerView with one card per row of a licence lookup result. Only the first response
 * object's data is used, and it is a list of rows, each a list of strings. The first row is drawn
 * as a green, centred header, and the rest are white with left-aligned black text.
 */
package com.mirivo.drivinglicenceverificationpakistan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirivo.drivinglicenceverificationpakistan.R;
import com.mirivo.drivinglicenceverificationpakistan.responce_model.KpkDrivingLicenceData;

import java.util.List;

public class KpkDrivingLicenceAdapter extends RecyclerView.Adapter<KpkDrivingLicenceAdapter.KpkLicenceViewHolder> {

    private Context context;
    private final List<List<String>> data;
    private boolean[] mIsHeaderRow;

    /**
     * Expects a non-empty list whose first entry has at least one row; the flag array takes that
     * row count, and index 0 is set right away.
     */
    public KpkDrivingLicenceAdapter(Context context, List<KpkDrivingLicenceData> data) {
        this.data = data.get(0).getData();
        this.context = context;
        mIsHeaderRow = new boolean[data.get(0).getData().size()];
        // The first row is shown highlighted as a header
        mIsHeaderRow[0] = !mIsHeaderRow[0];
    }

    @NonNull
    @Override
    public KpkLicenceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rowItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_kpk_data_layout, parent, false);
        return new KpkLicenceViewHolder(rowItem);
    }

    @Override
    public void onBindViewHolder(@NonNull KpkLicenceViewHolder holder, final int position) {
        // The row's bracketed list text is stripped and split on colons, e.g. [Status: Valid]
        // yields Status and " Valid", displayed as a bold Status: then Valid.
        String str = data.get(position).toString().replaceAll("[\\[\\]]", "");
        String [] sp = str.split("\\:");

        // Only two parts are used, so Time: 10:30 becomes Time: 10; a trailing colon, as in
        // Licence:, leaves one part, displayed bold with no colon.
        if (sp.length > 1) {
            holder.kpkData.setText(Html.fromHtml("<strong>" + sp[0] + ": </strong>" + sp[1]));
        } else {
            holder.kpkData.setText(Html.fromHtml("<strong>" + sp[0] + "</strong>"));
        }

        // Both branches set every style so a recycled holder never keeps the header's colours on a
        // normal row.
        if (mIsHeaderRow[position]) {
            holder.kpkCardView.setCardBackgroundColor(Color.parseColor("#0e7b4c"));
            holder.kpkData.setTextColor(Color.parseColor("#FFFFFF"));
            holder.kpkData.setGravity(Gravity.CENTER);
        } else {
            holder.kpkCardView.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.kpkData.setTextColor(Color.parseColor("#000000"));
            holder.kpkData.setGravity(Gravity.START);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class KpkLicenceViewHolder extends RecyclerView.ViewHolder {
        TextView kpkData;
        CardView kpkCardView;

        /**
         * Finds the row's views once, when the holder is created.
         */
        public KpkLicenceViewHolder(View view) {
            super(view);

            kpkData = view.findViewById(R.id.kpkData);
            kpkCardView = view.findViewById(R.id.kpkCardView);

        }
    }
}
