/*
 * Shows download tasks as rows with a title, a progress bar, a percentage, an action button that
 * depends on the task state, a cancel control and, in edit mode, a checkbox. Taps on the button
 * and the cancel control are forwarded to OnItemActionListener with the row's info. Checkbox
 * toggles are stored by position in checkedStates and forwarded to OnItemCheckListener. setItems
 * or setItemsWithViews supplies the list, which getDataItem and getView read directly.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.VideoPlayer.config.PlayerUtils;
import app.miteren.cn.VideoPlayer.download.model.VideoDownloadInfo;

import cn.miteren.jlyoutiku.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadingAdapter extends BaseAdapter {

    private Context context;

    /**
     * A value of 1 hides the checkboxes with INVISIBLE, so they keep their space; any other value
     * shows them.
     */
    private int editMode = 1;
    private OnItemActionListener actionListener;
    private OnItemCheckListener checkListener;

    private List<VideoDownloadInfo> items;

    /**
     * Keyed by position, so after items are removed or reordered a key may refer to a different
     * download.
     */
    private Map<Integer,Boolean> checkedStates;

    public static final int PAGE_SIZE = 20;

    public DownloadingAdapter(Context context){
        this.context = context;
        checkedStates = new HashMap<>();
    }

    /**
     * Replaces the map and sets flag for every index of the adapter's own items; the list,
     * listView and layout arguments are not read. When items is null the map is kept and only a
     * redraw happens.
     */
    public void setAllChecked(List<VideoDownloadInfo> list, boolean flag, ListView listView, RelativeLayout layout){
        if(items != null) {
            checkedStates = new HashMap<>();
            for(int i=0;i<items.size();i++){
                checkedStates.put(i,flag);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Only the list is used; the views are accepted but not read.
     */
    public void setItemsWithViews(List<VideoDownloadInfo> list, ListView listView, RelativeLayout layout){
        setItems(list);
    }
    public void setItems(List<VideoDownloadInfo> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getDataItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    public void setEditMode(int mode) {
        this.editMode = mode;
        notifyDataSetChanged();
    }

    /**
     * Throws when items is unset or the position is out of range.
     */
    public VideoDownloadInfo getDataItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DownloadViewHolder holder = null;
        View view = null;
        if (convertView == null) {
            holder = new DownloadViewHolder();
            view = LinearLayout.inflate(context, R.layout.item_downloading_list, null);
            holder.titleView = (TextView) view.findViewById(R.id.item_downloading_tv_title);
            holder.progressText = (TextView) view.findViewById(R.id.item_downloading_tv_progress);
            holder.progressBar = (ProgressBar) view.findViewById(R.id.item_downloading_progressbar);
            holder.downloadButton = (Button) view.findViewById(R.id.item_downloading_btn_download);
            holder.checkBox = (CheckBox) view.findViewById(R.id.item_downloading_checkbox);
            holder.cancelButton = (TextView) view.findViewById(R.id.item_downloading_cancel_btn);

            view.setTag(holder);

        } else {
            view = convertView;
            holder = (DownloadViewHolder) view.getTag();
        }

        if (editMode == 1) {
            holder.checkBox.setVisibility(View.INVISIBLE);
        }else {
            holder.checkBox.setVisibility(View.VISIBLE);
        }
        // A recycled row still holds its previous position's listener, which setChecked must not fire.
        holder.checkBox.setOnCheckedChangeListener(null);
        // Without a stored state, the reused view keeps its previous check.
        if (checkedStates.containsKey(position)) {
            holder.checkBox.setChecked(checkedStates.get(position));
        }

        final VideoDownloadInfo info = items.get(position);
        // The title view shows getVideoCover(), and the bar uses getHistoryTime() as its maximum
        // and getLastPlayTime() as its progress, both truncated to int.
        holder.titleView.setText(info.getVideoCover());
        holder.progressBar.setMax((int)info.getHistoryTime());
        holder.progressBar.setProgress((int) info.getLastPlayTime());
        if (items != null && items.size() >0 && items.get(position).getDownloadProgress() == PlayerUtils.statePaused) {
            items.remove(position);
            notifyDataSetChanged();
        }
        // The percentage is lastPlayTime / historyTime * 100, truncated; for example, 30 of 120
        // gives 0.25 and then 25%. A history time of 0 or less skips the division and shows 0%.
        float percent = 0;
        if (info.getHistoryTime() > 0) {
            percent = (float) info.getLastPlayTime() / info.getHistoryTime();
        }
        percent *= 100;
        holder.progressText.setText(String.valueOf((int) percent) + "%");

        // Maps the state to a label: PlayerUtils.currentState shows waiting (disabled),
        // statePreparing offers pause, statePlaying offers continue, statePaused shows done
        // (disabled), and any other value offers retry.
        if (info.getDownloadProgress() == PlayerUtils.currentState) {
            holder.downloadButton.setText("等待中");
            holder.downloadButton.setEnabled(false);
        } else if (info.getDownloadProgress() == PlayerUtils.statePreparing ){
            holder.downloadButton.setText("暂停");
            holder.downloadButton.setEnabled(true);
        }else if (info.getDownloadProgress() == PlayerUtils.statePlaying ) {
            holder.downloadButton.setText("继续");
            holder.downloadButton.setEnabled(true);
        }else if (info.getDownloadProgress() == PlayerUtils.statePaused ) {
            holder.downloadButton.setText("完成");
            holder.downloadButton.setEnabled(false);
            notifyDataSetChanged();
        }else {
            holder.downloadButton.setText("重试");
            holder.downloadButton.setEnabled(true);
        }

        // Listeners are rebound on every bind and capture this row's info, so a reused view
        // reports the item it now shows.
        holder.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onDownloadClick(info);
                }
            }
        });
        holder.cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onCancelClick(info);
                }
            }
        });
        // Stores the user's toggle under this position and, when a check listener is set, forwards
        // it with the row's info.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkedStates.put(position, isChecked);
                if (checkListener != null) {
                    checkListener.onItemChecked(isChecked, info);
                }
            }
        });

        return view;


    }

    public void setActionListener(OnItemActionListener listener) {
        this.actionListener = listener;
    }

    public void setCheckListener(OnItemCheckListener listener) {
        this.checkListener = listener;
    }

    /**
     * Callbacks for the action button and the cancel control; each receives the download that the
     * row was bound to.
     */
    public interface OnItemActionListener {

        void onDownloadClick(VideoDownloadInfo info);

        void onCancelClick(VideoDownloadInfo info);
    }

    public interface OnItemCheckListener {

        void onItemChecked(boolean isChecked, VideoDownloadInfo info);
    }

    public class DownloadViewHolder {
        public TextView titleView;
        public TextView progressText;
        public ProgressBar progressBar;
        public Button downloadButton;
        public CheckBox checkBox;
        public TextView cancelButton;
    }

}
