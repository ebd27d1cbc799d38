package com.android.manicureuser.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.manicureuser.databinding.GvFilterImageBinding;
import com.android.manicureuser.interfaces.OnListSizeChangedListener;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片九宫格：末尾的"添加"格在未选满 selectMax 张时显示
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnDelSelectedPicListener {
        void onDelPic(int position);
    }

    private final Context context;
    private final onAddPicClickListener addListener;
    private final OnDelSelectedPicListener delListener;
    private OnListSizeChangedListener sizeListener;
    private List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;
    private boolean showPicTag = false;

    public GridImageAdapter(Context context, onAddPicClickListener addListener, OnDelSelectedPicListener delListener) {
        this.context = context;
        this.addListener = addListener;
        this.delListener = delListener;
    }

    public void setOnListSizeChangedListener(OnListSizeChangedListener listener) {
        this.sizeListener = listener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void isShowPicTag(boolean show) {
        this.showPicTag = show;
    }

    public List<LocalMedia> getData() {
        return list;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list == null ? new ArrayList<>() : list; // 与调用方共用：删除也从其列表移除
    }

    private boolean isAddCell(int position) {
        return position == list.size();
    }

    @Override
    public int getItemCount() {
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(GvFilterImageBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GvFilterImageBinding binding = holder.binding;
        binding.tvDuration.setVisibility(View.GONE);
        binding.viewHolder.setVisibility(View.GONE);
        if (isAddCell(position)) {
            binding.fiv.setImageResource(android.R.drawable.ic_input_add);
            binding.ivDel.setVisibility(View.INVISIBLE);
            binding.tvPicTag.setVisibility(View.GONE);
            binding.fiv.setOnClickListener(v -> addListener.onAddPicClick());
            return;
        }
        LocalMedia media = list.get(position);
        String path = !TextUtils.isEmpty(media.getCompressPath()) ? media.getCompressPath() : media.getPath();
        Glide.with(binding.fiv).load(path).centerCrop().into(binding.fiv);
        binding.fiv.setOnClickListener(null);
        binding.ivDel.setVisibility(View.VISIBLE);
        binding.tvPicTag.setVisibility(showPicTag && position == 0 ? View.VISIBLE : View.GONE);
        binding.ivDel.setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            if (index == RecyclerView.NO_POSITION) return;
            list.remove(index);
            notifyDataSetChanged();
            delListener.onDelPic(index);
            if (sizeListener != null) sizeListener.onSizeChanged(list.size());
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final GvFilterImageBinding binding;

        ViewHolder(GvFilterImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
