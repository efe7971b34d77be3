/*
 * Shows Commission_res rows in a RecyclerView, one commision layout per row. Each holder binds its
 * row view once through CommisionBinding, and onBindViewHolder then copies the row's date,
 * referred play amount and commission amount into three text views.
 */
package ixveria.aplijyv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ixveria.aplijyv.R;
import ixveria.aplijyv.databinding.CommisionBinding;
import ixveria.aplijyv.model.Commission_res;

import java.util.List;

/**
 * Lists commission rows (date, referred play amount, commission) through the commision binding.
 */
public class Commison_adpter extends RecyclerView.Adapter<Commison_adpter.CommissionViewHolder> {

    /**
     * Kept by reference: a change to the caller's list shows only after the caller notifies this
     * adapter, and getItemCount reads its size on every layout.
     */
    List<Commission_res> list;
    Context context;

    public Commison_adpter(List<Commission_res> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public CommissionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params are resolved against the list.
        return new CommissionViewHolder(LayoutInflater.from(context).inflate(R.layout.commision, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CommissionViewHolder holder, int position) {
        // Each bind reads the row's getters again, so a recycled row shows only its new row's
        // values.
        holder.binding.date.setText(list.get(position).getDate());
        holder.binding.refAmnt.setText(list.get(position).getRefPlayGameAmnt());
        holder.binding.comAmnt.setText(list.get(position).getCommissionAmnt());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class CommissionViewHolder extends RecyclerView.ViewHolder {

        CommisionBinding binding;

        public CommissionViewHolder(View itemView) {
            super(itemView);
            // bind resolves the row's child views once per holder, so later binds need no id
            // lookups.
            binding = CommisionBinding.bind(itemView);
        }
    }
}
