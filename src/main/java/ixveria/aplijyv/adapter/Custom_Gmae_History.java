/*
 * Shows a row of result-chart cells, putting each Model's name into a history_cell text view. The
 * isWhite flag, fixed at construction, chooses both the text colour and the background for every
 * cell of this adapter: black text on history_tab_background_white, or white text on
 * history_tab_background.
 */
package ixveria.aplijyv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ixveria.aplijyv.R;
import ixveria.aplijyv.model.Model;

import java.util.List;

/**
 * One horizontal row of the result chart: the game names of the header, or one date's results.
 * Cells have a fixed width so the header and the rows line up. isWhite gives black text on the
 * white tab, otherwise white text on the dark tab, as the row's date cell has.
 */
public class Custom_Gmae_History extends RecyclerView.Adapter<Custom_Gmae_History.Object> {
    List<Model> data;
    Context context;
    /**
     * Applies to every cell of this adapter. Cells in two styles need two adapters, or a new
     * adapter after the flag changes.
     */
    boolean isWhite;

    public Custom_Gmae_History(List<Model> data, Context context, boolean isWhite) {
        this.data = data;
        this.context = context;
        this.isWhite = isWhite;
    }

    @NonNull
    @Override
    public Object onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Object(LayoutInflater.from(context).inflate(R.layout.history_cell, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Object holder, int position) {
        holder.txt.setText(data.get(position).getName());
        // Colour and background are set on every bind, so a recycled cell never keeps a style from
        // its earlier row. ContextCompat.getColor resolves the colour through the context's
        // resources.
        holder.txt.setTextColor(ContextCompat.getColor(context, isWhite ? R.color.black : R.color.white));
        holder.txt.setBackgroundResource(isWhite ? R.drawable.history_tab_background_white : R.drawable.history_tab_background);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Static, since the holder needs nothing from the adapter instance.
     */
    public static class Object extends RecyclerView.ViewHolder {
        TextView txt;

        public Object(@NonNull View itemView) {
            super(itemView);
            txt = itemView.findViewById(R.id.txt);
        }
    }
}
