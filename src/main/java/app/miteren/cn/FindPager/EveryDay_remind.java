/*
 * Daily quiz reminder settings page. It lists stored HH:mm times: tapping the title-bar icon adds
 * one, tapping a row edits it, and long-pressing a row deletes it after confirmation. Each change
 * is written to AlarmStore and mirrored to the shared AlarmScheduler, keyed by seconds since
 * midnight, and the list is then rebuilt from the store. dataList holds maps with time and statu
 * keys; it is what the adapter shows and what the duplicate checks read. The zero-padded hour and
 * minuteText fields are shared by the picker callbacks, the dialog and saveClock, so they must be
 * set before a save.
 */
package app.miteren.cn.FindPager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import app.miteren.cn.adapter.EverydayTimeAdapter;
import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.bean.Add_Clock_bean;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.DebugLog;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @describe 每日提醒页面
 */

public class EveryDay_remind extends BaseActivity implements View.OnClickListener {
	/**
	 * Reused by showTimePicker, which overwrites its fields with each picked time.
	 */
	Calendar calendar = Calendar.getInstance();
	private EverydayTimeAdapter adapter;
	private ListView listView;
	private TimeDialog dialog;
	private int minute;
	private int hourOfDay;
	/**
	 * Rows shown by the adapter. After every add, edit or delete it is refilled from store.load().
	 */
	private ArrayList<Map<String, String>> dataList;
	private String minuteText;
	/**
	 * Zero-padded parts of the last picked time, so 9 becomes "09". They are written by the picker
	 * callbacks and the dialog, and read by saveClock, the duplicate checks and the scheduling
	 * calls.
	 */
	private String hour;
	public static EveryDay_remind instance;
	private  int reserved = 0;
	private TextView textView;
	private AlarmStore store;
	private List<Add_Clock_bean> clocks;
	private Add_Clock_bean clockBean;

	/**
	 * Message 1 refills dataList from the store and sets a new adapter. The list then shows what
	 * was saved, replacing any row that was just appended in memory.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what)
			{
			case 1:
				dataList.clear();
				clocks = store.load();
				for (Add_Clock_bean clockBean : clocks)
				{
					Map<String, String> map = new HashMap<String, String>();
					map.put("time", clockBean.getTime());
					map.put("statu", clockBean.getStatu());
					dataList.add(map);
				}
				adapter = new EverydayTimeAdapter(dataList,EveryDay_remind.this);
				listView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				refreshEmptyView();
				DebugLog.logInfo("listString:"+ dataList.toString());
				break;
			default:
				break;
			}
		}
	};
	
	@Override
	protected void initBundle() {

	}

	@Override
	public int initContentView() {
		return R.layout.everyday_remind;
	}

	@Override
	public void initUiAndListener() {
		getInstance();
		dataList = new ArrayList<>();
		store =  new AlarmStore(this);
		// The shared scheduler is bound to this activity. Adding, editing and deleting below all
		// reach it through AlarmScheduler.scheduler.
		AlarmScheduler.scheduler = new AlarmScheduler(this);
		// dataList is filled before initViews so the first adapter and the empty-view state
		// already reflect the stored reminders.
		clocks = store.load();
		for (Add_Clock_bean clockBean : clocks)
		{
			Map<String, String> map = new HashMap<String, String>();
			map.put("time", clockBean.getTime());
			map.put("statu", clockBean.getStatu());
			dataList.add(map);
		}
		initViews();
	}

	@Override
	protected void initNetData() {

	}
	/**
	 * @return 返回实例
	 */
	private static synchronized EveryDay_remind getInstance(){
		if (instance == null) {  
			instance = new EveryDay_remind();  
	    }  
	    return instance;  
	}
	/**
	 * @describe 设置标题和titlebar
	 */
	private void initViews() {
		TitleBar titleBar = new TitleBar(this);
		titleBar.setTitle("每日答题提醒");
		titleBar.showBackButton().setOnClickListener(this);
		ImageView addClock = titleBar.showRightImage();
		addClock.setImageResource(R.mipmap.addclock);
		//改变addClock图片颜色
		addClock.setColorFilter(Color.BLACK);
		addClock.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.LV_View);
		textView = (TextView) findViewById(R.id.everyday_nodata);
		clocks = new ArrayList<>();
		adapter = new EverydayTimeAdapter(dataList,this);
		listView.setAdapter(adapter);
		//数据为空时刷新
		refreshEmptyView();
	}

	public void refreshEmptyView() {
		// A null or empty list shows the no-data text and hides the list; one or more rows do the
		// reverse.
		textView.setVisibility(dataList != null && dataList.size() > 0 ? View.GONE : View.VISIBLE);
		listView.setVisibility(dataList != null && dataList.size() > 0 ? View.VISIBLE: View.GONE);
	}

	/**
	 * 监听键盘的的返回按钮
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the page through finish() and is consumed. Other keys reach the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageView_title_right:
			// Mode 1 adds a new time, so position 0 is not used to pick a row.
			dialog = new TimeDialog(this,0,1);
			dialog.showDialog();
			break;
		case R.id.imageview_title_back:
			finish();
			break;

		}
	}
	public void showTimePicker() {
		hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
		minute = calendar.get(Calendar.MINUTE);
		TimePickerDialog timePickerDialog = new TimePickerDialog(this,
				new TimePickerDialog.OnTimeSetListener() {
					@Override
					public void onTimeSet(TimePicker view, int hourOfDay,
										  int minuteOfDay) {
						// Pads to two digits, so 9 gives "09" and 10 stays "10". This keeps every
						// string comparable with the stored HH:mm times.
						if (hourOfDay > 9) {
							hour = String.valueOf(hourOfDay);
						} else {
							hour = "0" + String.valueOf(hourOfDay);
						}
						if (minuteOfDay > 9) {
							minuteText = String.valueOf(minuteOfDay);
						} else {
							minuteText = "0" + String.valueOf(minuteOfDay);
						}
						// Sets the calendar to today at the picked time, with seconds and
						// milliseconds cleared; it is then passed to scheduleDailyReminder.
						calendar.setTimeInMillis(System.currentTimeMillis());
						calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
						calendar.set(Calendar.MINUTE, minuteOfDay);
						calendar.set(Calendar.SECOND, 0);
						calendar.set(Calendar.MILLISECOND, 0);
						DebugLog.logInfo("预约的提醒时间："+calendar.getTimeInMillis());
						// A time already in the list is neither saved nor scheduled again; the
						// else branch only shows a toast.
						if (!containsTime(hour+":"+minuteText)) {
							saveClock();
							Map<String, String> list = new HashMap<String, String>();
							list.put("time", hour + ":" + minuteText);
							list.put("statu", "1");
							dataList.add(list);
							handler.sendEmptyMessage(1);
							// The first argument is seconds since midnight, so 08:30 gives
							// (8*60+30)*60 = 30600.
							AlarmScheduler.scheduler.scheduleDailyReminder((Integer.parseInt(hour)*60+Integer.parseInt(minuteText))*60, hour + ":" + minuteText,null,calendar);
						} else {
							myToast.showMessage("添加成功");
						}
					}
				}, hourOfDay, minute, true);
		timePickerDialog.show();
	}

	/**
	 * Saves the current hour and minuteText as a new record with statu 0. Callers must set both
	 * fields first.
	 */
	private void saveClock() {
		clockBean = new Add_Clock_bean();
		clockBean.setTime(hour+":"+minuteText);
		clockBean.setStatu("0");
		store.save(clockBean);
	}

	/**
	 * Matches the time key exactly, so "08:30" and "8:30" would differ. This is why every writer
	 * zero-pads.
	 */
	private boolean containsTime(String time) {
		for (Map<String, String> map : dataList) {
			if (time.equals(map.get("time"))) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void onStart() {
		super.onStart();
		// A long press asks for confirmation, and only the positive button deletes.
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int position, long id) {
				AlertDialog.Builder builder = new AlertDialog.Builder(EveryDay_remind.this);
				builder.setMessage("确定删除提醒？");
				builder.setTitle("消息提示");
				builder.setPositiveButton("确 认", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();	
						// position is the row captured when the long press opened the dialog.
						String time = dataList.get(position).get("time");
						deleteClock(time,position);
					}
				});
				builder.setNegativeButton("取 消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.create().show();
				return true;
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Mode 2 edits the tapped row in place.
				dialog = new TimeDialog(EveryDay_remind.this,position, 2);
				dialog.showDialog();
			}
		});
	}

	/**
	 * Deletes by time from the store, then cancels the reminder under the same seconds key it was
	 * scheduled with. For example, "21:05" gives (21*60+5)*60 = 75900. Finally dataList is
	 * replaced with the store's contents.
	 */
	private void deleteClock(final String time, final int position) {
		DebugLog.logInfo("位置："+position+"标识："+dataList.get(position).get("statu")+"时间"+dataList.get(position).get("time"));
		DebugLog.logInfo("list值"+dataList.toString());
		//删除list的指定位置
		dataList.remove(position);
		//删除数据库的指定数据
		store.delete(time);
		String[] split = time.split(":");
		int i1 = Integer.parseInt(split[0]);
		int i2 = Integer.parseInt(split[1]);
		AlarmScheduler.scheduler.cancelReminder((i1*60+i2)*60, time, null);
		// The reload replaces the list, which ends up equal to what the store holds.
		dataList.clear();
		clocks = store.load();
		for (Add_Clock_bean clockBeans : clocks)
		{
			Map<String, String> map = new HashMap<String, String>();
			map.put("time", clockBeans.getTime());
			map.put("statu", clockBeans.getStatu());
			dataList.add(map);
		}
		DebugLog.logInfo("跟新的list值"+dataList.toString());
		adapter = new EverydayTimeAdapter(dataList,EveryDay_remind.this);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		//数据为null时刷新
		refreshEmptyView();
	}

	/**
	 * @describe 内部类dialog
	 */
	public class TimeDialog extends Dialog implements
			android.view.View.OnClickListener {
		private int position;
		private TimePicker timePicker;
		private TextView ok;
		private int minuteValue;
		private int hourValue;
		/**
		 * The dialog's own calendar. It is set to today at the picked time whenever the picker
		 * value changes, and it is the calendar scheduled on OK.
		 */
		private Calendar calendar;
		/**
		 * mode=1为添加新时间，否则修改列表中position位置的时间
		 */
		private int mode = 0;

		public TimeDialog(Activity mContext, int position, int mode) {
			super(mContext, R.style.customDialog);
			this.position = position;
			this.mode = mode;
			calendar = Calendar.getInstance();
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.time_dialog);
			timePicker = (TimePicker) this.findViewById(R.id.time);
			// Starts hour and minuteText at the current time, which is the picker's default, so
			// pressing OK without moving the picker uses now.
			hourValue = calendar.get(Calendar.HOUR_OF_DAY);
			minuteValue = calendar.get(Calendar.MINUTE);
			timePicker.setIs24HourView(true);
			DebugLog.logInfo("hourInt:" + hourValue + ",minuteInt:"
					+ minuteValue);
			if (hourValue> 9) {
				hour = String.valueOf(hourValue);
			} else {
				hour = "0" + String.valueOf(hourValue);
			}
			if (minuteValue > 9) {
				minuteText = String.valueOf(minuteValue);
			} else {
				minuteText = "0" + String.valueOf(minuteValue);
			}
			timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
				@Override
				public void onTimeChanged(TimePicker view, int hourOfDay,
						int minute) {
					if (hourOfDay > 9) {
						hour = String.valueOf(hourOfDay);
					} else {
						hour = "0" + String.valueOf(hourOfDay);
					}
					if (minute > 9) {
						minuteText = String.valueOf(minute);
					} else {
						minuteText = "0" + String.valueOf(minute);
					}
					DebugLog.logInfo("hourInt滑动:" + hour + ",minuteInt滑动:"
							+ minuteText);
					calendar.setTimeInMillis(System.currentTimeMillis());
					calendar.set(Calendar.HOUR_OF_DAY,Integer.parseInt(hour));
					calendar.set(Calendar.MINUTE, Integer.parseInt(minuteText));
					calendar.set(Calendar.SECOND, 0);
					calendar.set(Calendar.MILLISECOND, 0);
					DebugLog.logInfo("hourInt滑动:" + Integer.parseInt(hour) + ",minuteInt滑动:"
							+ Integer.parseInt(minuteText));

				}
			});
			ok = (TextView) findViewById(R.id.time_ok);
			ok.setOnClickListener(this);
		}

		public void showDialog() {
			show();
			this.setCanceledOnTouchOutside(true);
		}

		public void dismissSafely() {
			try {
				dismiss();
			} catch (Exception localException) {
			}
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.time_ok:
				DebugLog.logInfo("hourIntOk:" + hour+",minuteIntOk:" + minuteText);
				// Any row that already holds the chosen time closes the dialog without saving or
				// scheduling. In edit mode this includes keeping the row's own time unchanged.
				for (Map<String, String> list : dataList) {
					DebugLog.logInfo("list.get(position).get(\"time\"):::" +
							dataList.get(position).get("time"));
					if ((hour+":" + minuteText).equals(list.get("time"))) {
						myToast.showMessage("添加成功");
						dismissSafely();
						DebugLog.logInfo("listString:"+ dataList.toString());
						return;
					}
				}
				// Mode 1 appends and saves a new record. Any other mode rewrites the row at
				// position, updates the store from oldTime to the new time, and cancels the old
				// reminder before the new one is scheduled below.
				if (mode == 1) {
					Map<String, String> list = new HashMap<String, String>();
					list.put("time", hour + ":" + minuteText);
					list.put("statu", "0");
					dataList.add(list);
					saveClock();
				} else {
					String oldTime=dataList.get(position).get("time");
					dataList.get(position).put("time",hour + ":" + minuteText);
					store.update(hour + ":" + minuteText,oldTime);
					String[] split = oldTime.split(":");
					int i1 = Integer.parseInt(split[0]);
					int i2 = Integer.parseInt(split[1]);
					AlarmScheduler.scheduler.cancelReminder((i1*60+i2)*60, oldTime, null);
				}
				//按分钟添加闹钟
				handler.sendEmptyMessage(1);
				DebugLog.logInfo("添加时间："+(Integer.parseInt(hour)*60+Integer.parseInt(minuteText))*60);
				// Runs for both add and edit; for an edit it comes after the old key has been
				// cancelled.
				AlarmScheduler.scheduler.scheduleDailyReminder((Integer.parseInt(hour)*60+Integer.parseInt(minuteText))*60,hour + ":" + minuteText,null,calendar);
				dismissSafely();
				break;
			}
		}
	}
}
