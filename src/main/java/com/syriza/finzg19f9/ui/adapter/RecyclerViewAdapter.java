/*
 * Binds MusicInfo rows, showing name and singer from item_music, over a list the adapter holds by
 * reference, so changes to that list appear after a notify call. A tap reports the row's current
 * position through OnItemClickListener. getPositionForSection maps a letter to the first row whose
 * first letter matches it.
 */
package com.syriza.finzg19f9.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rqenergy.jjdt.R;
import com.syriza.finzg19f9.entity.MusicInfo;

import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final List<MusicInfo> list;
    private OnItemClickListener onItemClickListener;

    public RecyclerViewAdapter(Context context, List<MusicInfo> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * A linear scan that returns the first match, so it lands at the start of a letter's group
     * only when the list is grouped by first letter; it returns -1 when no row starts with the
     * letter.
     */
    public int getPositionForSection(char section) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getFirstLetter().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_music, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MusicInfo musicInfo = list.get(position);
        holder.name.setText(musicInfo.getName());
        holder.singer.setText(musicInfo.getSinger());
        // The position is read at tap time rather than captured at bind, so a row that has moved
        // since binding still reports where it is now.
        holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView singer;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            singer = itemView.findViewById(R.id.tv_singer);
        }
    }
}
