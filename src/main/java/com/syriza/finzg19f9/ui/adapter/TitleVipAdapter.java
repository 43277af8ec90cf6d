package com.syriza.finzg19f9.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rqenergy.jjdt.R;
import com.syriza.finzg19f9.databinding.ItemDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows that show an item's title and, for a VIP item, the VIP mark; a tap hands on the item.
 */
public abstract class TitleVipAdapter<T> extends RecyclerView.Adapter<TitleVipAdapter.ViewHolder> {

    public interface OnItemClickListener<T> {
        void onItemClick(T item);
    }

    public final List<T> data = new ArrayList<>();
    private OnItemClickListener<T> onItemClickListener;

    protected abstract String getTitle(T item);

    protected abstract boolean isVip(T item);

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(List<T> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<T> list) {
        int start = data.size();
        data.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_data, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        T item = data.get(position);
        holder.binding.tvTitle.setText(getTitle(item));
        holder.binding.tvVip.setVisibility(isVip(item) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(item));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemDataBinding binding;

        ViewHolder(View itemView) {
            super(itemView);
            binding = ItemDataBinding.bind(itemView);
        }
    }
}
