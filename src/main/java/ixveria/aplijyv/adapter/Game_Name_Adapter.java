/*
 * Lists Play_game_Data items by game name. On a tap, it sends the item's name, id and closing time
 * to the My_Playgame screen, plus the opening time only when result_date is "1". The two
 * constructors differ only in which screen they keep, and the click handler calls My_Playgame.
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
import ixveria.aplijyv.fragment.My_Playgame;
import ixveria.aplijyv.fragment.Result_History;
import ixveria.aplijyv.model.Play_game_Data;

import java.util.List;

public class Game_Name_Adapter extends RecyclerView.Adapter<Game_Name_Adapter.Object> {
    List<Play_game_Data> data;
    Context context;
    My_Playgame my_playgame;
    Result_History result_history;


    public Game_Name_Adapter(List<Play_game_Data> data, Context context, My_Playgame my_playgame) {
        this.data = data;
        this.context = context;
        this.my_playgame = my_playgame;
    }

    public Game_Name_Adapter(List<Play_game_Data> data, Context context, Result_History result_history) {
        this.data = data;
        this.context = context;
        this.result_history = result_history;
    }

    @NonNull
    @Override
    public Object onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates without attaching, because RecyclerView adds the row itself.
        return new Object(LayoutInflater.from(context).inflate(R.layout.game_name_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Object holder, int position) {

        // Each row shows only the game name; the other fields are read at click time.
        holder.txt.setText(data.get(position).getgName());

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class Object extends RecyclerView.ViewHolder {
        TextView txt;

        public Object(@NonNull View itemView) {
            super(itemView);
            txt = itemView.findViewById(R.id.txt);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // When result_date is anything other than "1", an empty string, not null, goes
                    // as the open time; for example, "0" sends "". getResult_date must be non-null
                    // for equals to run.
                    my_playgame.getname(data.get(getLayoutPosition()).getgName(), data.get(getLayoutPosition()).getgId(), data.get(getLayoutPosition()).getCloseTime(),
                            (data.get(getLayoutPosition()).getResult_date().equals("1") ? data.get(getLayoutPosition()).getOpenTime() : ""));
                }
            });


        }
    }
}
