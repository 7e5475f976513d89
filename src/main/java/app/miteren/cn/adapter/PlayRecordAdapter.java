/*
 * Lists play-history records, each showing course name, lesson number, study time and how far
 * playback got. Mode 1 shows a play icon, and any other mode shows a checkbox. Checking or
 * unchecking a box writes the item's bl flag and posts a message to the handler: what 110 for
 * checked or 111 for unchecked, with arg1 holding the row position. The checkbox state is then
 * restored from bl, so bl on the items is the single record of the selection.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.bean.PlayCodeInfoBean;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;

public class PlayRecordAdapter extends BaseAdapter {
	private ArrayList<PlayCodeInfoBean.PlayCodeInfoData> items;
	private Context context;
    private Handler handler;

	/**
	 * 1 is the play mode; any other value shows checkboxes.
	 */
	private int mode = 1;

    public PlayRecordAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }


    public void setItems(ArrayList<PlayCodeInfoBean.PlayCodeInfoData> items) {
		// Stores the caller's list itself and does not refresh; call notifyDataSetChanged
		// afterwards.
		this.items = items;
	}

	@Override
	public int getCount() {
		if (items != null)
		{
			return items.size();
		}else{
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		// Always null; read records from the list passed to setItems.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return  position;
	}

	public void setMode(int mode)
	{
		this.mode = mode;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)  {

        final PlayRecordHolder currentHolder;
        if (convertView == null) {
            currentHolder = new PlayRecordHolder();
            convertView = UIUtils.inflate(R.layout.item_playrecord_list);
            currentHolder.titleText = (TextView)convertView.findViewById(R.id.item_playrecord_tv_title);
            currentHolder.timeText = (TextView)convertView.findViewById(R.id.item_playrecord_tv_time);
            currentHolder.playIcon = (ImageView)convertView.findViewById(R.id.item_playrecord_iv_play);
            currentHolder.checkBox = (CheckBox)convertView.findViewById(R.id.item_playrecord_checkbox);
            convertView.setTag(currentHolder);
        }else
        {
            currentHolder = (PlayRecordHolder)convertView.getTag();
        }


        currentHolder.titleText.setText(items.get(position).CourseName + "  第" + items.get(position).ClassHoursSort + "课时");
        // Times is scaled by 1000 before formatting, e.g. 90 becomes 90000.
        long times = items.get(position).Times * 1000;
		currentHolder.timeText.setText("学习时间:"+items.get(position).formatTime+"  已学习到:"+ UIUtils.getFormatedDateTime(times)  );
        DebugLog.logInfo("MyPlayRexordAdpter Name:"+items.get(position).CourseName + ";sort:"+items.get(position).ClassHoursSort + ";times:"+  times);

		if (mode == 1)
		{
			currentHolder.playIcon.setVisibility(View.VISIBLE);
			currentHolder.checkBox.setVisibility(View.GONE);
		}else{
			currentHolder.playIcon.setVisibility(View.GONE);
			currentHolder.checkBox.setVisibility(View.VISIBLE);
		}
		for (int i = 0; i < items.size(); i++) {
			// The listener is replaced on each bind, so a recycled checkbox reports the position
			// of its current row.
			currentHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Reads the holder's checkbox, the same box as buttonView, so this mirrors
                    // isChecked.
                    if (currentHolder.checkBox.isChecked()) {
						items.get(position).bl = true;
                        Message msg = new Message();
                        // 110 marks a row checked and 111 unchecked, with arg1 carrying the row
                        // index for the handler.
                        msg.what = 110;
                        msg.arg1 = position;
                        handler.sendMessage(msg);
                    }else
                    {
						items.get(position).bl = false;
                        Message msg = new Message();
                        msg.what = 111;
                        msg.arg1 = position;
                        handler.sendMessage(msg);
					}
				}
			});
		}
		// The listener is already attached, so when the recycled box's state differs from bl,
		// setChecked fires it, rewriting bl and posting 110 or 111 for this position.
		if (items.get(position).bl) {
            currentHolder.checkBox.setChecked(true);
		}else {
            currentHolder.checkBox.setChecked(false);
		}

		
		return convertView;
	}

	public class PlayRecordHolder {
		public TextView titleText;
		public TextView timeText;
		public ImageView playIcon; 				// 播放
		public CheckBox checkBox;				// 批量

	}
}
