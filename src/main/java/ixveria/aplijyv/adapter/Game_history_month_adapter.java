/*
 * Lists Model1 entries by name, using the same row layout as Game_Name_Adapter. On a tap, it
 * reports the entry's name and id to Result_History.getmonth. The list is only read, never
 * changed.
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
import ixveria.aplijyv.model.Model1;

import java.util.List;

public class Game_history_month_adapter extends RecyclerView.Adapter<Game_history_month_adapter.Objct> {
    /**
     * Row source: its size is the row count, and the layout position indexes it.
     */
    List<Model1> datal;
    Context context;
    Result_History result_history;

    public Game_history_month_adapter(List<Model1> datal, Context context, Result_History result_history) {
        this.datal = datal;
        this.context = context;
        this.result_history = result_history;
    }

    @NonNull
    @Override
    public Objct onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses the game name row layout, which supplies the txt view.
        return new Objct(LayoutInflater.from(context).inflate(R.layout.game_name_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Objct holder, int position) {
        holder.txt.setText(datal.get(position).getName());

    }

    @Override
    public int getItemCount() {
        return datal.size();
    }

    public class Objct extends RecyclerView.ViewHolder {
        TextView txt;

        public Objct(@NonNull View itemView) {
            super(itemView);
            txt = itemView.findViewById(R.id.txt);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getLayoutPosition picks the entry the user saw when tapping; Result_History
                    // receives its name and id as they are.
                    result_history.getmonth(datal.get(getLayoutPosition()).getName(), datal.get(getLayoutPosition()).getId());


                }
            });
        }
    }
}
