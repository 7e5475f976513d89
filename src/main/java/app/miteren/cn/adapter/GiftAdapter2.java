/*
 * Shows gifts as rows with a picture and a title. The list starts empty. setGifts swaps in the
 * caller's list reference and does not notify the RecyclerView, so rows change only after a later
 * refresh by the caller. Each bind loads the image with a default placeholder, and both binding
 * and counting write debug logs.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.bean.RecordDetailBean;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 赠送礼品列表 adapter
 */

public class GiftAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private Context context ;

	private List<RecordDetailBean.RecordDetailData.Gifts> gifts ;

	public GiftAdapter2(Context context){
		this.context = context ;
		gifts = new ArrayList<RecordDetailBean.RecordDetailData.Gifts>() ;
	}


	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Every holder comes from createHolder, so this cast always sees a GiftHolder.
		GiftHolder giftHolder = (GiftHolder) holder ;

		UIUtils.picassoImage(giftHolder.pictureView ,gifts.get(position).Img,R.mipmap.u_default);
		// Concatenating with "" turns the title into a String for setText.
		giftHolder.introView.setText("" + gifts.get(position).Title);
		DebugLog.logInfo("设置数据:"+gifts.get(position).Title);
	}




	@Override
	public int getItemCount() {
		// Logs on every count query, which the RecyclerView makes often during layout.
		DebugLog.logInfo("getItemCount gifts.size:"+gifts.size());
		return gifts.size();
	}



	public GiftHolder createHolder(ViewGroup parent, int viewType) {
		GiftHolder holder = new GiftHolder(UIUtils.inflate(R.layout.item_pro_intro_book));
		return holder ;
	}

	/**
	 * Keeps the given list itself rather than a copy. Passing null makes getItemCount throw on
	 * gifts.size().
	 */
	public void setGifts(List<RecordDetailBean.RecordDetailData.Gifts> gifts){
		this.gifts = gifts ;
	}



	/**
	 * Caches the picture and title views of one inflated row.
	 */
	class GiftHolder extends RecyclerView.ViewHolder{
		private ImageView pictureView ;
		private TextView introView ;


		public GiftHolder(View itemView) {
			super(itemView);
			pictureView  = (ImageView) itemView.findViewById(R.id.product_picture);
			introView = (TextView) itemView.findViewById(R.id.product_intro);
		}
	}
}
