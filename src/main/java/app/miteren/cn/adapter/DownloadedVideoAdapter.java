/*
 * Shows downloaded videos as a RecyclerView list, where each row has a title and one icon. The
 * icon and the click behaviour depend on two things: the mode (0 plays, 1 manages) and playingId.
 * The row whose video id equals playingId shows the playing icon. In mode 1, icon clicks go to
 * listener.delete and row clicks go to listener.add. In mode 0, clicks go to listener.add only
 * when they pick a video other than the current one; playingId then moves to that video and every
 * row is redrawn.
 */
package app.miteren.cn.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.VideoPlayer.download.model.VideoDownloadInfo;
import app.miteren.cn.callback2.DownloadOperationListener;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.List;

/**
 * 已下载的课程列表
 */

public class DownloadedVideoAdapter extends RecyclerView.Adapter {

    private List<VideoDownloadInfo> items;
    private DownloadOperationListener listener;
    /**
     * Id of the video marked as playing; bindHolder compares it with each entry's video id, and
     * mode 0 clicks replace it.
     */
    private String playingId;
    /**
     * The list constructor leaves this at 0, so only the mode constructor can select management
     * mode.
     */
    private int mode;//0：播放模式  1：管理模式

    public DownloadedVideoAdapter(List<VideoDownloadInfo> items, String playingId) {
        this.items = items;
        this.playingId = playingId;
    }

    /**
     * Leaves items null, so getItemCount reports 0 rows until setItems supplies a list.
     */
    public DownloadedVideoAdapter(int mode) {
        this.mode = mode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((DownloadedViewHolder) holder, position);
    }

    public DownloadedViewHolder createHolder(ViewGroup parent, int viewType) {
        return new DownloadedViewHolder(UIUtils.layoutInflater(R.layout.item_already_download, parent));
    }

    public void bindHolder(DownloadedViewHolder viewHolder, int position) {
        final VideoDownloadInfo info = items.get(position);
        viewHolder.titleView.setText(info.getVideoCover());
        viewHolder.deleteView.setVisibility(View.VISIBLE);
        // The playing icon takes precedence over the mode icon; the isEmpty check keeps a null or
        // empty playingId from matching any row.
        if (!TextUtils.isEmpty(playingId) && playingId.equals(info.getVideoId())) {
            viewHolder.deleteView.setImageResource(R.mipmap.playing_zhangjieke);//正在播放图标设置
        } else {
            viewHolder.deleteView.setImageResource(mode == 1 ? R.mipmap.delete_cart : R.drawable.new_home_live_normal);
        }

        viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete applies only in mode 1 with a listener set; every other case falls
                // through to the selection logic below.
                if (listener != null && mode == 1) {
                    listener.delete(info);
                } else {
                    String videoId = info.getVideoId();
                    // Any mode other than 0 hands the entry straight to add and skips the playing
                    // bookkeeping.
                    if (mode != 0) {
                        listener.add(info);
                        return;
                    }
                    // In mode 0 nothing happens when no video is playing yet or the current one is
                    // clicked again; e.g. with playingId "a", tapping "b" calls add and makes "b"
                    // the playing id.
                    if (listener != null && !TextUtils.isEmpty(playingId) && !playingId.equals(videoId)) {
                        listener.add(info);
                        playingId = videoId;
                        // A full refresh is needed so the previously playing row loses its icon
                        // and the new one gains it.
                        notifyDataSetChanged();
                    }
                }
            }
        });

        // Row clicks follow the icon's non-delete path, so a row click never deletes.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String videoId = info.getVideoId();
                if (mode != 0) {
                    listener.add(info);
                    return;
                }
                if (listener != null && !TextUtils.isEmpty(playingId) && !playingId.equals(videoId)) {
                    listener.add(info);
                    playingId = videoId;
                    notifyDataSetChanged();
                }
            }
        });
    }


    public void setListener(DownloadOperationListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Swaps the list reference without notifying, so the caller must refresh the adapter.
     */
    public void setItems(List<VideoDownloadInfo> items) {
        this.items = items;
    }

    public List<VideoDownloadInfo> getItems() {
        return items;
    }

    /**
     * Caches the title and icon views looked up once from the inflated row.
     */
    public static class DownloadedViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public ImageView deleteView;

        public DownloadedViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_already_download_title);
            deleteView = itemView.findViewById(R.id.item_already_download_delete);
        }
    }
}
