// Stand-in for the BigImageViewPager image previewer (cc.shinichi.library.ImagePreview): start() shows
// the image list full screen in a Dialog (ViewPager2, images loaded with Glide) from the given index,
// with a "n/N" indicator, an optional close button and an optional description. A tap on an image
// closes it. No download button is offered; the shared-element name is kept but no transition runs.
package cc.shinichi.library;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ImagePreview {
    private static final ImagePreview INSTANCE = new ImagePreview();
    private static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT;
    private static final int WRAP = ViewGroup.LayoutParams.WRAP_CONTENT;

    private Context context;
    private List<String> images = new ArrayList<>();
    private int index;
    private boolean showDownButton;
    private boolean showCloseButton;
    private String desc = "";
    private String transitionName;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setImageList(List<String> images) {
        this.images = images == null ? new ArrayList<>() : new ArrayList<>(images);
        return this;
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public ImagePreview setShowDownButton(boolean show) {
        this.showDownButton = show;
        return this;
    }

    public ImagePreview setShowCloseButton(boolean show) {
        this.showCloseButton = show;
        return this;
    }

    /** Text shown at the bottom of the preview; empty shows none. */
    public ImagePreview setDesc(String desc) {
        this.desc = desc == null ? "" : desc;
        return this;
    }

    public ImagePreview setTransitionShareElementName(String name) {
        this.transitionName = name;
        return this;
    }

    public void start() {
        final Context ctx = context;
        final List<String> list = images;
        context = null; // the settings belong to this call only
        images = new ArrayList<>();
        // A missing context or an empty list makes this stub return silently, while the library's
        // start() throws IllegalArgumentException.
        if (ctx == null || list.isEmpty()) return;
        final int start = Math.max(0, Math.min(index, list.size() - 1));
        final Dialog dialog = new Dialog(ctx, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(ctx);
        root.setBackgroundColor(Color.BLACK);
        final TextView counter = label(ctx, (start + 1) + "/" + list.size(), 16);
        ViewPager2 pager = new ViewPager2(ctx);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView iv = new ImageView(parent.getContext());
                iv.setLayoutParams(new ViewGroup.LayoutParams(MATCH, MATCH));
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                iv.setOnClickListener(v -> dialog.dismiss());
                return new RecyclerView.ViewHolder(iv) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                Glide.with(holder.itemView).load(list.get(position)).into((ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() {
                return list.size();
            }
        });
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                counter.setText((position + 1) + "/" + list.size());
            }
        });
        pager.setCurrentItem(start, false);
        root.addView(pager, new FrameLayout.LayoutParams(MATCH, MATCH));
        root.addView(counter, new FrameLayout.LayoutParams(WRAP, WRAP, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        if (showCloseButton) {
            TextView close = label(ctx, "✕", 22);
            close.setOnClickListener(v -> dialog.dismiss());
            root.addView(close, new FrameLayout.LayoutParams(WRAP, WRAP, Gravity.TOP | Gravity.END));
        }
        if (!desc.isEmpty()) {
            root.addView(label(ctx, desc, 14), new FrameLayout.LayoutParams(MATCH, WRAP, Gravity.BOTTOM));
        }
        dialog.setContentView(root);
        dialog.show();
    }

    private static TextView label(Context ctx, String text, int sp) {
        TextView tv = new TextView(ctx);
        int pad = (int) (16 * ctx.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(sp);
        tv.setText(text);
        return tv;
    }
}
