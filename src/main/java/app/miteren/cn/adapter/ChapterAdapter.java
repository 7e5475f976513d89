/*
 * Lists downloaded chapter videos in two modes. In mode 1 each row shows a play icon, and a tap
 * opens the detail screen for that video's file, or drops the row when the file is gone. In any
 * other mode a checkbox replaces the icon, and each toggle is stored by position in checkedStates
 * and posted to the handler. setPlayingId marks the row whose class-hours id matches and, while
 * non-empty, turns off row taps. setVideos must be called before getVideo is used, since getVideo
 * reads the list directly.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.miteren.cn.activity.ZhangJieDetailActivity;
import app.miteren.cn.bean.VideoInfoBean;
import app.miteren.cn.db.DownloadDao;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChapterAdapter extends BaseAdapter {

    /**
     * A value of 1 means play mode, and any other value shows checkboxes; setMode redraws all
     * rows.
     */
    private int mode = 1;

    /**
     * Keyed by row position, not by video, so a key refers to whatever video sits at that index.
     */
    private Map<Integer, Boolean> checkedStates;

    private ArrayList<VideoInfoBean> videos;
    private Context context;
    private Handler handler;
    private DownloadDao callback;
    private String playingId;

    public ChapterAdapter(Context context, Handler handler, DownloadDao callback) {
        this.context = context;
        this.handler = handler;
        checkedStates = new HashMap<>();
        this.callback = callback;
    }

    /**
     * Writes flag for keys 0 to list.size() - 1; for example, a list of 3 sets keys 0, 1 and 2.
     * Keys beyond that are left as they were, and a null list only triggers a redraw.
     */
    public void setAllChecked(List<VideoInfoBean> list, boolean flag) {
        if (list != null ) {
            for (int i = 0; i < list.size(); i++) {
                checkedStates.put(i, flag);
            }
        }
        notifyDataSetChanged();
    }

    public void setVideos(ArrayList<VideoInfoBean> videos) {
        this.videos = videos;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return getVideo(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return videos != null ? videos.size() : 0;
    }

    /**
     * Throws if videos was never set or the position is out of range.
     */
    public VideoInfoBean getVideo(int position) {
        return videos.get(position);
    }

    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ChapterViewHolder holder = null;
        View view = null;
        //先做一些初始化的工作
        if (convertView == null) {
            holder = new ChapterViewHolder();
            view = LinearLayout.inflate(context, R.layout.item_mycoursedetail_list, null);
            holder.indexText = (TextView) view.findViewById(R.id.item_mycoursedetail_tv_index);
            holder.titleText = (TextView) view.findViewById(R.id.item_mycoursedetail_tv_title);
            holder.playIcon = (ImageView) view.findViewById(R.id.item_mycoursedetail_iv_play);
            holder.checkBox = (CheckBox) view.findViewById(R.id.item_mycoursedetail_checkbox);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ChapterViewHolder) view.getTag();
        }
        holder.indexText.setVisibility(View.GONE);
        holder.titleText.setText(videos.get(position).getTitle());
        // Only the row whose getClassHoursId equals a non-empty playingId gets the theme-tinted
        // playing icon. Every other row is reset to the plain icon, which matters for reused
        // views.
        if (!TextUtils.isEmpty(playingId) && playingId.equals(videos.get(position).getClassHoursId())) {
            holder.playIcon.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.u_playing_zhangjieke), R.attr.colorTheme));
        } else {
            holder.playIcon.setImageResource(R.mipmap.u_plays);
        }
        if (mode == 1) {
            holder.playIcon.setVisibility(View.VISIBLE);
            holder.checkBox.setVisibility(View.GONE);
        } else {
            holder.playIcon.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.VISIBLE);
        }

        bindCheckListener(holder, position);
        // A position with no stored state leaves the checkbox as the reused view had it.
        if (checkedStates.containsKey(position)) {
            holder.checkBox.setChecked((boolean) checkedStates.get(position));
        }

        // The listener reads mode when tapped, not when bound, so a mode change takes effect
        // without rebinding. While a playing id is set, the listener is cleared so that reused
        // views drop an earlier one.
        if (TextUtils.isEmpty(playingId)) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mode == 1) {
                        // If the file is missing, this shows a toast and has callback delete the
                        // record by its vu. The row is also removed from videos before the
                        // refresh.
                        File file = new File(videos.get(position).getPath());
                        if (!file.exists()) {
                            Toast.makeText(context, "视频不存在或已被您删除，请重新下载", Toast.LENGTH_SHORT).show();
                            callback.deleteVideo(videos.get(position).getVu());
                            videos.remove(position);
                            //更新播放列表
                            notifyDataSetChanged();
                            return;
                        }
                        // The extras carry the file path, the whole videos list as a serializable
                        // under downList, the title and the class-hours id.
                        Intent intent = new Intent(context, ZhangJieDetailActivity.class);
                        intent.putExtra("videopath", videos.get(position).getPath());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("downList", videos);

                        intent.putExtras(bundle);
                        intent.putExtra("title", videos.get(position).getTitle());
                        intent.putExtra("id", videos.get(position).getClassHoursId());
                        context.startActivity(intent);
                    }
                }
            });
        } else {
            view.setOnClickListener(null);
        }

        return view;
    }

    /**
     * Each toggle records the new state at this position and posts a message with what 110, obj
     * set to the video's vu, and arg1 set to 1 for checked or -1 for unchecked. The handler tells
     * additions from removals by arg1.
     */
    private void bindCheckListener(ChapterViewHolder holder, final int position) {
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkedStates.put(position, isChecked);
                if (isChecked) {
                    Message msg = new Message();
                    msg.arg1 = 1;
                    msg.what = 110;
                    msg.obj = getVideo(position).getVu();
                    handler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.arg1 = -1;
                    msg.what = 110;
                    msg.obj = getVideo(position).getVu();
                    handler.sendMessage(msg);
                }
            }
        });
    }

    public class ChapterViewHolder {
        public TextView indexText;
        public TextView titleText;
        public ImageView playIcon;
        public CheckBox checkBox;
    }

    /**
     * Redraws all rows so that the playing icon and row taps follow the new id; null or empty
     * turns the marker off.
     */
    public void setPlayingId(String id) {
        playingId = id;
        notifyDataSetChanged();
    }
}
