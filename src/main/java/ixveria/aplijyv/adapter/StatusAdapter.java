/*
 * Shows StatusModule entries as rows of date, status, points and mode, reaching each row's views
 * through the generated StatusAdapterBinding instead of separate lookups.
 */
package ixveria.aplijyv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ixveria.aplijyv.R;
import ixveria.aplijyv.databinding.StatusAdapterBinding;
import ixveria.aplijyv.model.StatusModule;

import java.util.List;

public class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.StatusViewHolder> {

    Context context;
    List<StatusModule> list;

    public StatusAdapter(Context context, List<StatusModule> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public StatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StatusViewHolder(LayoutInflater.from(context).inflate(R.layout.status_adapter,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull StatusViewHolder holder, int position) {
        //Set All Data To View
        holder.adapterBinding.date.setText(list.get(position).getDate());
        holder.adapterBinding.status.setText(list.get(position).getStatus());
        holder.adapterBinding.points.setText(list.get(position).getPoints());
        // matches tests the whole string against a regex; "-" has no special meaning there, so
        // only a mode of exactly "-" is shown as "Bank Account", while e.g. "-x" is shown as is. A
        // null mode throws NullPointerException.
        if(list.get(position).getMode().matches("-")){
            holder.adapterBinding.mode.setText("Bank Account");
        }
        else {
            holder.adapterBinding.mode.setText(list.get(position).getMode());
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class StatusViewHolder extends RecyclerView.ViewHolder {

        StatusAdapterBinding adapterBinding;
        public StatusViewHolder(View itemView) {
            super(itemView);

            // bind finds the views once per holder, when it is created, so onBindViewHolder only
            // sets text.
            adapterBinding = StatusAdapterBinding.bind(itemView);
        }
    }
}
