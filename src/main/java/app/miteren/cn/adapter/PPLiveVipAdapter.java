/*
 * Renders VIP course entries from a PPliveVipInfo in a ListView: title, intro, current price,
 * struck-through original price and registration deadline. getView reuses rows through a tagged
 * holder, reads the deadline from the millisecond timestamp inside the parentheses of CourseEnd,
 * and on click opens PPLiveVIPDetailActivity with the entry, using request code 100. The holder
 * field always points at the last row bound, and the public handler writes to it for message 955.
 * Message 1 shows a network toast. setVipInfo replaces the data without notifying the list.
 */
package app.miteren.cn.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.miteren.cn.activity.PPLiveVIPDetailActivity;
import app.miteren.cn.bean.PPliveVipInfo;
import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * PPLive类型为VIP的课程Adapter
 */

public class PPLiveVipAdapter  extends BaseAdapter{
	private Activity activity ;
	private PPliveVipInfo vipInfo ;
	private final int type =1 ;
	/**
	 * Overwritten on every getView call, so it refers only to the most recently bound row, not to
	 * all rows.
	 */
	private ItemHolder holder ;
	private  CustomToast toast ;
	private Spanned spannedText ;

	public PPLiveVipAdapter(Activity activity,PPliveVipInfo vipInfo){
		this.activity = activity ;
		this.vipInfo = vipInfo ;
		toast = new CustomToast(activity);
	}


	@Override
	public int getCount() {
		// A null info object or null data list yields zero rows, so getView is never asked for an
		// item.
		if(vipInfo == null || vipInfo.Data == null){
			return 0 ;
		}

		return vipInfo.Data.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Indexes vipInfo.Data directly, which the non-zero count guarantees is present.
		final PPliveVipInfo.PPliveVipData  data =  vipInfo.Data.get(position);

		holder = null ;
		// Views are found and drawables tinted only when a row is first inflated. Recycled rows
		// keep those drawables and skip the work.
		if(convertView == null){
			holder = new ItemHolder();
			convertView = UIUtils.inflate(R.layout.item_pplive_vip);
			holder.titleView = (TextView) convertView.findViewById(R.id.pplive_vip_title);
			holder.introView = (TextView) convertView.findViewById(R.id.pplive_vip_coursedetail);
			holder.favourPriceView = (TextView) convertView.findViewById(R.id.pplive_vip_favourPrice);
			holder.priceView = (TextView) convertView.findViewById(R.id.vip_now_price);
			holder.courseEndView = (TextView) convertView.findViewById(R.id.pplive_vip_courseend);
			holder.titleView.setCompoundDrawables(null, null, UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.vip_hot), R.attr.colorPagerText), null);
			holder.priceView.setCompoundDrawables(null, null,UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.vip_yuan), R.attr.colorPagerText), null);
			holder.courseEndView.setCompoundDrawables(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.vip_time_time), R.attr.colorPagerText), null, null, null);
			convertView.setTag(holder);
		}else{
			holder = (ItemHolder) convertView.getTag();
		}

		// CourseEnd 中括号内为毫秒时间戳
		String dateString = vipInfo.Data.get(position).CourseEnd;
		// Takes the text between the first "(" and the first ")", so "abc(123)def" gives "123".
		// With no ")" substring throws, and non-digits inside make parseLong throw.
		dateString = dateString.substring(dateString.indexOf("(") + 1, dateString.indexOf(")"));
		Date endTime =  new Date( Long.parseLong(dateString) );
		// The pattern shows only month and day, formatted in the device's default time zone.
		SimpleDateFormat dateformat =  new SimpleDateFormat("MM月dd日");
		dateString = dateformat.format(endTime) ;
		// The date is wrapped in a font tag so Html.fromHtml colors it ahead of the fixed suffix.
		holder.courseEndView.setText(Html.fromHtml("<font color=#ff0000>"+dateString+"</font>截止报名"));
		holder.priceView.setText("" + data.CurrentPrice);
		holder.favourPriceView.setText(" / " + data.Price);
		// For a price of 99, the text " / 99" is trimmed to "/ 99", and applyStrikethrough strikes
		// " 99" while leaving the slash plain.
		holder.favourPriceView.setText(applyStrikethrough(holder.favourPriceView.getText().toString().trim()));
		holder.titleView.setText(data.Title);

		// Intros containing img tags are replaced by a placeholder instead of being rendered as
		// HTML.
		if(data.ProductIntro.contains("<img")){
			DebugLog.logInfo("data.P");
			holder.introView.setText("....");
		}else {
			holder.introView.setText(Html.fromHtml(data.ProductIntro));
		}

		// Reset on every bind so the click sends this row's data and not the data of an earlier
		// use of the recycled view.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity,PPLiveVIPDetailActivity.class);
				Bundle bundle = new Bundle() ;
				bundle.putSerializable("PPliveVipData",data);
				intent.putExtras(bundle);
				activity.startActivityForResult(intent,100);
			}
		});
		return convertView;
	}

	class  ItemHolder{
		public TextView introView ;   //课程介绍
		public TextView titleView ;  //课程标题
		public TextView priceView ;   //课程当前最新的价格
		public TextView favourPriceView ;  //课程原价
		public TextView courseEndView ;  // 报名截止时间
	}

	public void setVipInfo(PPliveVipInfo vipInfo) {
		this.vipInfo = vipInfo;
	}


	/**
	 * Built with no Looper argument, so it runs on the looper of the thread that created the
	 * adapter.
	 */
	public Handler handler =new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					String objString = (String) msg.obj ;
					DebugLog.logInfo("PPLiveAdapter objString:"+objString);
					try {
						// A null payload throws inside the try, and the catch then shows the same
						// network toast as "error".
						if(objString.equals("error")){
							toast.showMessage(UIUtils.getString(R.string.check_net));
						}
					}catch (Exception e){
						toast.showMessage(UIUtils.getString(R.string.check_net));
						e.printStackTrace();
					}
					break ;

				case 955:
					// Changes only the last row bound, through the shared holder field.
					holder.introView.setText("...");
					break ;

				default:
					break;
			}
		}
	};



	// 从第二个字符起加删除线，首个字符 "/" 不处理
	private SpannableString applyStrikethrough(String string){
		// The span starts at index 1, so the string needs at least one character. getView's input
		// always starts with "/".
		SpannableString ss = new SpannableString(string);
		StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
		ss.setSpan(strikethroughSpan, 1, string.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ss;
	}

}
