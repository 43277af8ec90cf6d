/*
 * Owns its rows in the public data list. setData replaces them and refreshes everything, while
 * addData appends them with a range insert. Each bound row shows the title and shows or hides the
 * VIP mark. The tap listener receives the item itself, captured at bind time.
 */
package com.syriza.finzg19f9.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rqenergy.jjdt.R;
import com.syriza.finzg19f9.net.common.vo.ScenicSpotVO;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows that show a spot's title and, for a VIP spot, the VIP mark; a tap hands on the spot.
 */
public class TitleVipAdapter<T extends ScenicSpotVO> extends RecyclerView.Adapter<TitleVipAdapter.ViewHolder> {

    public interface OnItemClickListener<T> {
        void onItemClick(T item);
    }

    /**
     * The adapter's own list: setData and addData copy elements in, so later changes to the
     * caller's list do not reach it.
     */
    public final List<T> data = new ArrayList<>();
    private OnItemClickListener<T> onItemClickListener;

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
        // Only the new rows are announced: with 20 rows held and 20 more added, the insert covers
        // positions 20 to 39.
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
        holder.title.setText(item.getTitle());
        // GONE rather than INVISIBLE, so a non-VIP row leaves no space for the mark.
        holder.vip.setVisibility(item.isVip() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(item));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView vip;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            vip = itemView.findViewById(R.id.tv_vip);
        }
    }
}
