/*
 * Shows a list of recommended courses in a RecyclerView, using one of two row layouts per item,
 * chosen by the item's type field. setCourseList and setWeiXinBean store shared state that
 * getItemCount, getItemViewType and the bind methods read on each call. getItemViewType maps each
 * item to a view type, onCreateViewHolder inflates the matching holder, and onBindViewHolder
 * dispatches to bindTaocan or bindTest. Both bind methods tag the row with its position and route
 * clicks through this adapter's onClick to the registered item listener.
 */
package app.miteren.cn.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.bean.AddWeiXinBean;
import app.miteren.cn.bean.CourseAllBean;
import app.miteren.cn.bean.TestResultRecommendCourseBean;
import app.miteren.cn.interf.OnRecyclerViewItemClickListener;
import app.miteren.cn.utils.AddWeixinDialog;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.CourseCircleProgressBar;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import cn.miteren.jlyoutiku.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DaTiExeciseTuijianShopAdpter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Backing data shared by all callbacks; null or an empty list yields zero rows.
     */
    private List<TestResultRecommendCourseBean.Data.CourseList> courseList;
    /**
     * Settings for the shopAddweixin button in test rows; while null the button stays hidden.
     */
    private AddWeiXinBean weiXinBean;
    /**
     * View type values: typeTest is returned for items with type 1, typeTaocan for items with type
     * 0.
     */
    private int typeTest = 0;
    private int typeTaocan = 1;

    private int viewMode;


    private OnRecyclerViewItemClickListener itemClickListener;
    Activity activity;
    public DaTiExeciseTuijianShopAdpter(Activity activity){
        this.activity = activity;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, which only ever returns 0 or 1, matching these two
        // branches.
        if (viewType == typeTest) {
            return new ExeciseTest(UIUtils.inflate(R.layout.item_dati_execise));
        } else if (viewType == typeTaocan) {
            return new ExeciseTaocan(UIUtils.inflate(R.layout.item_dati_execisetaocan));
        }
        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class rather than by position, so each holder always gets the bind
        // method that matches its fields.
        if (holder instanceof ExeciseTaocan) {
            bindTaocan((ExeciseTaocan) holder, position);
        } else if (holder instanceof ExeciseTest) {
            bindTest((ExeciseTest) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        if (courseList != null && courseList.size() > 0) {
            return courseList.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: an item with type 1 returns typeTest (0) and gets the item_dati_execise row;
        // type 0 returns typeTaocan (1); any other type falls through to 0 and is shown as a test
        // row.
        if (courseList != null && courseList.size() > 0) {
            if (courseList.get(position).type == 1) {
                return typeTest;
            } else if (courseList.get(position).type == 0) {
                return typeTaocan;
            }
        }
        return 0;
    }

    private void bindTaocan(ExeciseTaocan holder, int position) {
        holder.taocanTitleTv.setText(courseList.get(position).ProductsTitle);
        holder.taocanCurrentPrice.setText(courseList.get(position).CurrentPrice);
        holder.taocanSpan.setText(UIUtils.delectSpan(courseList.get(position).Price));
        // Concatenating with an empty string turns a null Img into the text "null" rather than
        // passing null to Glide.
        Glide.with(UIUtils.getContext()).load("" + courseList.get(position).Img).into(holder.taocanIv);
        List<CourseAllBean.CourseAllData.CourseTaocanType.CourseTaocanList.Tags> tags = courseList.get(position).Tags;
        try {
            // Rows are recycled, so tag views left from an earlier item are removed before this
            // item's tags are added.
            holder.taocanLl.removeAllViews();
            // A null tag list, a background that is not a GradientDrawable, or a colour string
            // Color.parseColor rejects throws inside this loop; the catch logs it and stops adding
            // tags, keeping any already added.
            for (int i = 0; i < tags.size(); i++) {
                View view = UIUtils.inflate(R.layout.item_course_other_tags);
                TextView tv = (TextView) view.findViewById(R.id.item_course_other_tags_tv);
                tv.setText("" + tags.get(i).Title);
                GradientDrawable myGrad = (GradientDrawable) tv.getBackground();
                // The tag's colour sets both the half-dp outline of the tag background and its
                // text colour.
                myGrad.setStroke(UIUtils.dip2px(0.5), Color.parseColor("" + tags.get(i).Color));
                tv.setTextColor(Color.parseColor("" + tags.get(i).Color));
                holder.taocanLl.addView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The info strip is hidden only when both SaleInfo and StopSaleDate are empty; otherwise
        // each of its two texts is shown or hidden on its own.
        if (TextUtils.isEmpty(courseList.get(position).SaleInfo) && TextUtils.isEmpty(courseList.get(position).StopSaleDate)) {
            holder.llDati.setVisibility(View.GONE);

        } else {
            holder.llDati.setVisibility(View.VISIBLE);

            if (TextUtils.isEmpty(courseList.get(position).SaleInfo)) {
                holder.taocanTvCansalecount.setVisibility(View.GONE);
            } else {
                holder.taocanTvCansalecount.setVisibility(View.VISIBLE);
                holder.taocanTvCansalecount.setText(courseList.get(position).SaleInfo + "");

            }
            if (TextUtils.isEmpty(courseList.get(position).StopSaleDate)) {
                holder.taocanTvStopSaleDate.setVisibility(View.GONE);
            } else {
                holder.taocanTvStopSaleDate.setVisibility(View.VISIBLE);
                try {
                    // Parses StopSaleDate as yyyy-MM-dd and formats it back with the same pattern,
                    // so any text after the date is dropped, and a value that cannot be parsed
                    // hides the view through the catch below.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = sdf.parse(courseList.get(position).StopSaleDate + "");
                    // The formatted date is followed by the fixed suffix 停售, meaning sales stop.
                    holder.taocanTvStopSaleDate.setText("" + sdf.format(date.getTime()) + "停售");
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.taocanTvStopSaleDate.setVisibility(View.GONE);
                }
            }
        }
        // The position stored as the tag is what onClick later passes to the item listener.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
    }

    private void bindTest(ExeciseTest holder, int position) {
        holder.shopPackagePb.setProgress(courseList.get(position).Percentage, holder.shopPackagePb);
        holder.shopPackageTitle.setText(courseList.get(position).ProductsTitle);
        holder.shopPackageIntro.setText("" + courseList.get(position).Description);
        holder.shopPricerange.setText(courseList.get(position).CurrentPrice);
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);

        // A new listener is attached on every bind; it reads weiXinBean when clicked, so the
        // dialog uses the value current at click time.
        holder.shopAddweixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AddWeixinDialog(activity,weiXinBean).showDialog();
            }
        });
        // Hidden first so a recycled row never keeps a button from an earlier bind; it is shown
        // only when ResultCode is 0 and Data.IsShow is true, labelled with Data.ButtonTitle.
        holder.shopAddweixin.setVisibility(View.GONE);
        if(weiXinBean != null && weiXinBean.ResultCode == 0){
            if(weiXinBean.Data != null && weiXinBean.Data.IsShow){
                holder.shopAddweixin.setText(weiXinBean.Data.ButtonTitle);
                holder.shopAddweixin.setVisibility(View.VISIBLE);
            }else{
                holder.shopAddweixin.setVisibility(View.GONE);
            }
        }else {
            holder.shopAddweixin.setVisibility(View.GONE);
        }


        // AppUtils.getChangeMode selects between two colour and background sets; the _night
        // drawables are used when it returns false.
        if (AppUtils.getChangeMode()) {
            holder.shopPackageTitle.setTextColor(UIUtils.getColor(R.color.textColor3));
            holder.shopPackageIntro.setTextColor(UIUtils.getColor(R.color.textColorB5));
            holder.shape_question_ok_curse_btn_tv.setTextColor(UIUtils.getColor(R.color.white));
            holder.shape_question_ok_curse_btn_tv.setBackground(UIUtils.getDrawable(R.drawable.shape_question_ok_curse_btn));
            holder.itemView.setBackground(UIUtils.getDrawable(R.drawable.shape_question_ok_curse_bg));
        } else {
            holder.shopPackageTitle.setTextColor(UIUtils.getColor(R.color.color_b0));
            holder.shopPackageIntro.setTextColor(UIUtils.getColor(R.color.textColor6));
            holder.shape_question_ok_curse_btn_tv.setTextColor(UIUtils.getColor(R.color.color_b0));
            holder.shape_question_ok_curse_btn_tv.setBackground(UIUtils.getDrawable(R.drawable.shape_question_ok_curse_btn_night));
            holder.itemView.setBackground(UIUtils.getDrawable(R.drawable.shape_question_ok_curse_bg_night));
        }
    }

    /**
     * Holder for test rows; ButterKnife.bind fills its fields through the matching _ViewBinding
     * class.
     */
    class ExeciseTest extends RecyclerView.ViewHolder {
        CourseCircleProgressBar shopPackagePb;
        TextView shopPackageTitle;
        TextView shopPackageIntro;
        TextView shopPricerange;
        TextView shopAddweixin;
        TextView shape_question_ok_curse_btn_tv;

        public ExeciseTest(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }
    }

    /**
     * Holder for package rows; taocanLl receives the tag views and llDati wraps the sale-count and
     * stop-date texts.
     */
    class ExeciseTaocan extends RecyclerView.ViewHolder {

        ImageView taocanIv;
        TextView taocanTitleTv;
        TextView taocanSpan;
        TextView taocanCurrentPrice;
        LinearLayout taocanLl;
        TextView taocanTvCansalecount;
        TextView taocanTvLimit;
        TextView taocanTvStopSaleDate;
        LinearLayout llDati;

        public ExeciseTaocan(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }
    }


    /**
     * The listener receives the clicked row view and its position tag; while none is set, clicks
     * are ignored.
     */
    public void setItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View view) {
        if (itemClickListener != null) {
            // view.getTag() is the Integer position set by the bind methods, passed on as an
            // Object.
            itemClickListener.onItemClick(view, view.getTag());
        }

    }

    /**
     * Replaces the shared list without calling any notify method, so rows already shown keep their
     * old content until the adapter is refreshed.
     */
    public void setCourseList(List<TestResultRecommendCourseBean.Data.CourseList> courseList) {
        this.courseList = courseList;
    }

    /**
     * Read by bindTest and by the dialog click handler, so a change affects rows bound afterwards
     * and clicks made later.
     */
    public void setWeiXinBean(AddWeiXinBean weiXinBean) {
        this.weiXinBean = weiXinBean;
    }
}
