package unnamed;

import ae.velvolix.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Rows of the credit history (item_credit_history, bound to one TransactionEntry each). The list
 * is the screen's own, so entries it appends show once it notifies the adapter.
 */
public class CreditoryAdapter extends RecyclerView.Adapter<CreditoryAdapter.ViewHolder> {
    @NonNull
    private final List<TransactionEntry> items;

    public CreditoryAdapter(@NonNull List<TransactionEntry> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TransactionRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_credit_history, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.binding.setViewModel(items.get(position));
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        public final TransactionRowBinding binding;

        public ViewHolder(@NonNull TransactionRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
