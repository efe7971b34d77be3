/*
 * Lists year names from Model in rows inflated from the game_name_adapter layout. Each row's click
 * reads the name at the row's current layout position and passes it to getyear on the
 * Result_History given at construction; the adapter keeps no selection of its own.
 */
package ixveria.aplijyv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ixveria.aplijyv.R;
import ixveria.aplijyv.fragment.Result_History;
import ixveria.aplijyv.model.Model;

import java.util.List;

/**
 * Lists years for the result chart on the game_name_adapter row; a tap hands the year to the
 * Result_History host.
 */
public class Game_result_year_adpter extends RecyclerView.Adapter<Game_result_year_adpter.Object> {
    List<Model> data;
    Context context;
    /**
     * Receives every tap, so it must be non-null before any row can be clicked.
     */
    Result_History result_history;

    public Game_result_year_adpter(List<Model> data, Context context, Result_History result_history) {
        this.data = data;
        this.context = context;
        this.result_history = result_history;
    }

    @NonNull
    @Override
    public Object onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Object(LayoutInflater.from(context).inflate(R.layout.game_name_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Object holder, int position) {
        // The text set here is the same name that a click passes to getyear.
        holder.txt.setText(data.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Inner rather than static so the click listener can read data and result_history.
     */
    public class Object extends RecyclerView.ViewHolder {
        TextView txt;

        public Object(@NonNull View itemView) {
            super(itemView);
            txt = itemView.findViewById(R.id.txt);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time, so the year sent is that of the row as it
                    // is laid out now.
                    result_history.getyear(data.get(getLayoutPosition()).getName());
                }
            });
        }
    }
}
