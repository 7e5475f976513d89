/*
 * Shows the signed-in user's message list and lets them open one message, mark messages read or
 * clear them all. Setup reads the username and exam id from stored preferences, and every request
 * reuses them. requestMessages posts a Gson-built JSON query to the GetList endpoint.
 * messageHandler passes the reply to parseMessages, which rebuilds messageList and binds a new
 * adapter. A row tap opens Message_Detail_Activity with that row's fields, then sends SetRead. The
 * delete icon empties the list view and sends Clear. The replies to SetRead and Clear are only
 * logged.
 */
package app.miteren.cn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import app.miteren.cn.adapter.MyMessageAdapter;
import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.bean.DeleteAll_Bean;
import app.miteren.cn.bean.IsRead_Bean;
import app.miteren.cn.bean.TongZhiDetails_Bean;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.LogUtil;
import app.miteren.cn.utils.SpUtils;

import cn.miteren.application.SysApplication;
import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class My_Message extends BaseActivity {


	private TitleBar titleBar;

	@Override
	public void initUiAndListener() {

		titleBar = new TitleBar(this);
		titleBar.setTitle("消息");
		titleBar.showBackButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ImageView imageView = titleBar.showRightImage();
		imageView.setImageResource(R.mipmap.delete);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Removing the adapter blanks the list at once. The Clear reply is only logged and
				// requestMessages is not called again, so the screen stays empty until the
				// activity is recreated.
				listView.setAdapter(null);
				clearMessages();
			}
		});


		// Both values default to an empty string when nothing is stored. They must be read before
		// requestMessages at the end of this method, because its query and the later SetRead and
		// Clear requests are built from them.
		username = (String) SpUtils.get(this, "username", "");
		examId = (String) SpUtils.get(this, "examId", "");

		listView = (ListView) findViewById(R.id.LV_Message);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Show the details of the message that was tapped
				Map<String, Object> item = messageList.get(position);
				// position indexes messageList, the same list parseMessages hands to the adapter,
				// so each row maps to its own entry.
				Intent intent = new Intent(My_Message.this, Message_Detail_Activity.class);
				Bundle bundle = new Bundle();
				bundle.putString("Title", (String) item.get("Title"));
				bundle.putString("CreateTime", (String) item.get("CreateTime"));
				bundle.putString("MessContent", (String) item.get("MessContent"));
				intent.putExtras(bundle);
				startActivity(intent);
				// The request carries only examId, not the tapped message, so it is not tied to
				// that one row.
				markAllRead();
			}
		});

		requestMessages();
	}

	private String username;
	private String messageIsRead;

	/**
	 * Nests the query (username, exam id, Type 1) inside Data inside the bean, serializes it with
	 * Gson and sends it through HttpTask with request code 1. The reply arrives in messageHandler.
	 */
	public void requestMessages() {
		String url = ApiUrls.TIKU_API_BASE + "api/AppUserMessage/GetList";
		TongZhiDetails_Bean tongzhi = new TongZhiDetails_Bean();
		TongZhiDetails_Bean.TongZhi_details_Data data = new TongZhiDetails_Bean.TongZhi_details_Data();
		TongZhiDetails_Bean.TongZhi_details_Data.TongZhi_detailsQuery query = new TongZhiDetails_Bean.TongZhi_details_Data.TongZhi_detailsQuery();
		query.Username = username;
		query.SysClassId = examId;
		query.Type = 1;
		tongzhi.Data = data;
		data.Query = query;
		String requestUrl = new Gson().toJson(tongzhi);
		new HttpTask(this, messageHandler, url, requestUrl, 1).execute();
	}

	private Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The reply body travels in msg.obj, and it is parsed whatever msg.what holds.
			msg.what = 1;
			String response = (String) msg.obj;
			LogUtil.logInfo("测试数据A:" + response);
			parseMessages(response);
		}
	};

	/**
	 * Each call starts a fresh list, so a reload replaces the rows rather than adding to them. A
	 * missing key becomes "", so an entry with only a Title yields a map with three empty strings.
	 * If the body or its Data array fails to parse, the exception is printed and the rows added so
	 * far, possibly none, are still bound.
	 */
	public void parseMessages(String response) {
		messageList = new ArrayList<>();
		JSONObject jsonObject;
		try {
			JSONObject jsonObject1 = new JSONObject(response);
			JSONArray dataArray = jsonObject1.getJSONArray("Data");
			for (int i = 0; i < dataArray.length(); i++) {
				jsonObject = dataArray.getJSONObject(i);
				messageTitle = jsonObject.has("Title") ? jsonObject.getString("Title") : "";
				messageCreateTime = jsonObject.has("CreateTime") ? jsonObject.getString("CreateTime") : "";
				messageContent = jsonObject.has("MessContent") ? jsonObject.getString("MessContent") : "";
				messageIsRead = jsonObject.has("IsRead") ? jsonObject.getString("IsRead") : "";
				Map<String, Object> map = new HashMap<>();
				map.put("Title", messageTitle);
				map.put("CreateTime", messageCreateTime);
				map.put("MessContent", messageContent);
				map.put("IsRead", messageIsRead);
				messageList.add(map);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		messageAdapter = new MyMessageAdapter(messageList, this);
		listView.setAdapter(messageAdapter);
	}


	//已读接口
	private Handler readHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			msg.what = 1;
			String response = (String) msg.obj;
			LogUtil.logInfo("测试数据A:" + response);
		}
	};

	public void markAllRead() {
		String url = ApiUrls.TIKU_API_BASE + "api/AppUserMessage/SetRead";
		IsRead_Bean read = new IsRead_Bean();
		IsRead_Bean.IsReadstaData readstaData = new IsRead_Bean.IsReadstaData();
		// The read request's body is only the exam id, wrapped in the bean's Data field.
		readstaData.Data = examId;
		read.Data = readstaData;
		String requestUrl = new Gson().toJson(read);
		new HttpTask(this, readHandler, url, requestUrl, 1).execute();
		LogUtil.logInfo("测试数据A:" + new Gson().toJson(read));
	}

	private Handler clearHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			msg.what = 1;
			String response = (String) msg.obj;
			LogUtil.logInfo("测试数据A:" + response);
		}
	};

	public void clearMessages() {
		String url = ApiUrls.TIKU_API_BASE + "api/AppUserMessage/Clear";
		DeleteAll_Bean delete = new DeleteAll_Bean();
		DeleteAll_Bean.DeleteAll deleteAll = new DeleteAll_Bean.DeleteAll();
		deleteAll.Username = username;
		// Type is sent as the string "0" here, while the list query uses the number 1.
		deleteAll.Type = "0";
		deleteAll.SysClassId = examId;
		delete.Data = deleteAll;
		String requestUrl = new Gson().toJson(delete);
		new HttpTask(this, clearHandler, url, requestUrl, 1).execute();
		LogUtil.logInfo("测试数据A:" + new Gson().toJson(delete));
	}

	@Override
	public int initContentView() {
		return R.layout.my_message_avtivity;
	}

	@Override
	protected void initBundle() {
	}

	@Override
	protected void initNetData() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters this screen from the application-wide activity registry it was added to
		// elsewhere.
		SysApplication.getInstance2().removeActivity(this);
	}

	private ListView listView;
	/**
	 * Scratch values overwritten for each entry in parseMessages. Only their copies in the maps
	 * are used afterwards.
	 */
	private String messageTitle;
	private String messageCreateTime;
	private String messageContent;
	private MyMessageAdapter messageAdapter;
	private List<Map<String, Object>> messageList;
	private String examId;
}
