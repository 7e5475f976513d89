/*
 * Turns a map of grouped live sessions into one flat RecyclerView list with section headers, date
 * headers, session rows and a trailing footer. setData fills a linked list with placeholder header
 * entries and real sessions in display order, and records the header indices in two position
 * lists. getItemViewType uses those lists to pick one of four layouts. onBindViewHolder then
 * either fills header text, sets the footer background, or hands the row to bindLiveItem, which
 * styles a session row from its status code and its free and replay flags. Taps on a row's button
 * go to the listener given to setItemClickListener.
 */
package app.miteren.cn.page_module.courseFive.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.bean.RcentLive;
import app.miteren.cn.bean.RcentLive.RcentLiveList;
import app.miteren.cn.interf.OnLiveRecyclerViewItemClickListener;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.ImageLoader;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 直播adapter
 */
public class LivingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * View type codes. getItemViewType returns footerType only for the position one past the last
     * list entry, so there is exactly one footer whenever the list is non-empty.
     */
    private final int labelType = 0;
    private final int itemType = 1;
    private final int dateType = 2;
    private final int footerType = 3;
    private String tag = "LivingListAdapter";
    private OnLiveRecyclerViewItemClickListener itemClickListener;
    /**
     * Holds header placeholders and sessions in display order, so a list index equals its adapter
     * position for every row except the footer.
     */
    private LinkedList<RcentLiveList> liveList = new LinkedList<>();
    /**
     * Indices in liveList of section header entries and date header entries, rebuilt together with
     * liveList in setData.
     */
    private List<Integer> labelPositions = new ArrayList<>();
    private List<Integer> datePositions = new ArrayList<>();

    public LivingListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type codes other than label, date and footer fall through to the session row layout.
        if (viewType == labelType) {
            return new LabelViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_living_ztk_five_title, parent, false));
        }
        if (viewType == dateType) {
            return new DateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_new_title, parent, false));
        }
        if (viewType == footerType) {
            return new IdentificationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_bottom_identification, parent, false));
        }
        return new LiveItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pplive_homepage, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if( holder instanceof  LabelViewHolder){
            LabelViewHolder viewHolder = (LabelViewHolder) holder;
            // getItemViewType returns labelType only when the label is non-empty, so the emptiness
            // check below passes for every row bound here.
            String value = liveList.get(position).label;
            if(!TextUtils.isEmpty(value)){
                viewHolder.labelText.setText(value + "");
            }
        }
        if( holder instanceof  DateViewHolder){
            DateViewHolder dateViewHolder = (DateViewHolder) holder;
            String value = liveList.get(position).date;
            if(!TextUtils.isEmpty(value)){
                dateViewHolder.dateText.setText(value + "");
            }
        }
        if (holder instanceof LiveItemViewHolder) {
            bindLiveItem((LiveItemViewHolder) holder, position);
        }
        if( holder instanceof  IdentificationViewHolder){
            ((IdentificationViewHolder) holder).textLayout.setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * Fills a session row; liveList at this position is a real session, because getItemViewType
     * sends header placeholders to the other holders.
     */
    private void bindLiveItem(LiveItemViewHolder holder, int position) {
        RcentLiveList live = liveList.get(position);
        if (live == null) {
            return;
        }
        // The resource string live_photo_type picks the picture: "1" shows the teacher portrait,
        // "2" shows the product image when it is non-empty, anything else shows the default head.
        // The product image is only considered when a teacher portrait is present. Both images
        // load with rounded corners at 60dp square.
        if (!TextUtils.isEmpty(live.TeacherPortrait)) {
            if (UIUtils.getContext().getResources().getString(R.string.live_photo_type).equals("1")) {
                ImageLoader.loadImageWithRoundedCorners(holder.headImage, live.TeacherPortrait + "", 0, AppUtils.dip2px(60.0F), AppUtils.dip2px(60.0F));
            } else {
                if (!TextUtils.isEmpty(live.ProductsImg) && UIUtils.getContext().getResources().getString(R.string.live_photo_type).equals("2")) {
                    ImageLoader.loadImageWithRoundedCorners(holder.headImage, live.ProductsImg + "", 0, AppUtils.dip2px(60.0F), AppUtils.dip2px(60.0F));
                } else {
                    holder.headImage.setImageResource(R.mipmap.user_head);
                }
            }
        } else {
            holder.headImage.setImageResource(R.mipmap.user_head);
        }
        holder.titleText.setText(live.ActivityTitle + "");
        holder.teacherName.setText(live.TeacherName + "");
        holder.timeText.setText("  /  " + live.LiveTime);
        //控制直播gif动画
        holder.appointmentImage.setVisibility(View.GONE);
        Drawable[] original = holder.appointmentDrawables;
        holder.appointmentText.setCompoundDrawables(original[0], original[1], original[2], original[3]);
        // Codes 2 to 6 each set button text, background, counter text and status label. Any other
        // code skips every case, so those views keep whatever the recycled holder showed before.
        switch (live.ClassHoursStatus) {
            case 2://正在直播
                holder.livingButton.setText("立即进入");
                holder.livingButton.setBackground(UIUtils.getDrawable(R.drawable.pplive_homepage_buttom_paly_btn));
                setHtmlText("&ensp;/&ensp;" + live.ViewCount + "人正在观看", holder.livingText);
                // Status 2 removes the side icon. setDrawableText only fills sides that already
                // hold a drawable, so the original side drawables are restored before each bind.
                holder.appointmentText.setCompoundDrawables(null, null, null, null);
                holder.appointmentText.setText("直播中");
                holder.appointmentText.setTextColor(UIUtils.getColor(R.color.text_play));
                holder.appointmentImage.setVisibility(View.VISIBLE);
                // Glide plays the GIF resource in the image shown only for the live status, passed
                // as an Integer resource id.
                com.bumptech.glide.Glide.with(UIUtils.getContext()).asGif().load(Integer.valueOf(R.drawable.pplive_homepage_ing_paly_gif)).into(holder.appointmentImage);
                break;
            case 3://即将直播
                holder.livingButton.setText("立即预约");
                holder.livingButton.setBackground(UIUtils.getDrawable(R.drawable.pplive_homepage_buttom_yu_yue_btn));
                setHtmlText("&ensp;/&ensp;" + live.AppointmentCount + "人预约", holder.livingText);
                holder.appointmentText.setTextColor(UIUtils.getColor(R.color.text_yuyue));
                // setDrawableText puts the icon only on the sides that held a drawable in the
                // layout, which is why the original side drawables were restored above.
                setDrawableText(R.mipmap.pplive_homepage_ing1, holder.appointmentText, "预约中");
                break;
            case 4://已预约
                holder.livingButton.setText("已预约");
                holder.livingButton.setBackground(UIUtils.getDrawable(R.drawable.pplive_homepage_buttom_yi_yu_yue_btn));
                setHtmlText("&ensp;/&ensp;" + live.AppointmentCount + "人预约", holder.livingText);
                setDrawableText(R.mipmap.pplive_homepage_ing1, holder.appointmentText, "预约中");
                holder.appointmentText.setTextColor(UIUtils.getColor(R.color.text_yuyue));
                break;
            case 5://直播回放
                holder.livingButton.setBackground(UIUtils.getDrawable(R.drawable.pplive_homepage_buttom_hui_btn));
                holder.appointmentText.setTextColor(UIUtils.getColor(R.color.text_huifang));
                holder.livingButton.setText("查看回放");
                if (live.CanReplay == 0) {
                    setHtmlText("&ensp;/&ensp;" + live.AppointmentCount + "人参与", holder.livingText);
                    setDrawableText(R.mipmap.pplive_homepage_end1, holder.appointmentText, "已结束");
                } else {
                    setHtmlText("&ensp;/&ensp;" + live.AppointmentCount + "人参与", holder.livingText);
                    setDrawableText(R.mipmap.pplive_homepage_end1, holder.appointmentText, "已结束");
                }
                break;
            case 6://转码中
                holder.livingButton.setText("转码中");
                holder.livingButton.setBackground(UIUtils.getDrawable(R.drawable.pplive_homepage_buttom_hui_btn));
                setHtmlText("&ensp;/&ensp;" + live.AppointmentCount + "人参与", holder.livingText);
                setDrawableText(R.mipmap.pplive_homepage_end1, holder.appointmentText, "已结束");
                holder.appointmentText.setTextColor(UIUtils.getColor(R.color.text_huifang));
                break;
        }
        //是否免费隐藏预约人数以及免费标识
        boolean isFree = live.IsFree;
        int canReplay = live.CanReplay;
        if (!isFree || canReplay == 0) {
            holder.bottomLayout.setVisibility(View.VISIBLE);
        } else {
            holder.bottomLayout.setVisibility(View.GONE);
        }
        // The cost tag shows only for paid sessions, and the reply tag shows only when CanReplay
        // is 0. Both get a background alpha of 30 through AppUtils.
        holder.costText.setVisibility(isFree ? View.GONE : View.VISIBLE);
        AppUtils.setViewBackgroundAlpha(holder.costText, 30);
        holder.replyText.setVisibility(canReplay != 0 ? View.GONE : View.VISIBLE);
        AppUtils.setViewBackgroundAlpha(holder.replyText, 30);

        // The hot tag is hidden on every bind, whatever the data.
        holder.hotTag.setVisibility(View.GONE);

        holder.livingButton.setTag(position);
        // The listener captures this row's session object, not the position, and reports it with
        // action code 1. It fires only when a listener is set and UIUtils.isFastClick() returns
        // true.
        holder.livingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null && UIUtils.isFastClick()) {
                    itemClickListener.onLiveItemClick(v, live, 1);
                }
            }
        });
        // Only the tag is set on the whole-row layout here; this method attaches no click listener
        // to it.
        holder.liveLayout.setTag(position);
    }

    /**
     * html文本设置
     */
    private void setDrawableText(int resId, TextView textView, String content) {
        // Replaces the icon on each compound-drawable side that already holds one; sides that are
        // null stay empty, so a TextView with no drawables gets text only.
        Drawable drawable = UIUtils.getDrawable(resId);
        //这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        Drawable[] com = textView.getCompoundDrawables();
        // Order is left, top, right, bottom, as returned by getCompoundDrawables.
        textView.setCompoundDrawables(com[0] != null ? drawable : null, com[1] != null ? drawable : null, com[2] != null ? drawable : null, com[3] != null ? drawable : null);
        // The status text also passes through Html.fromHtml, so entities and tags in it are
        // rendered rather than shown literally.
        textView.setText(Html.fromHtml(content));
    }

    /**
     * Html.fromHtml is used so entities such as &ensp; in the prefix render as spacing, not as
     * literal text.
     */
    public void setHtmlText(String testValue, TextView textView) {
        textView.setText(Html.fromHtml(testValue));
    }

    @Override
    public int getItemCount() {
        // One extra row is added for the footer, but only when the list has entries. For example,
        // 5 entries give 6 rows, and an empty list gives 0 with no footer.
        Log.v(tag, "getItemCount");
        return liveList.size() > 0 ? liveList.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        Log.v(tag, "getItemViewType");
        // The footer position is checked first because it is one past the end of liveList and
        // would throw in get.
        if (position == liveList.size()) {
            return footerType;
        }
        RcentLiveList live = liveList.get(position);
        // The label test comes before the date test. Placeholders built in setData carry only a
        // label or only a date, and their index sits in the matching position list, so real
        // sessions fall through to itemType.
        if (!TextUtils.isEmpty(live.label) && labelPositions.contains(position)) {
            return labelType;
        } else if (!TextUtils.isEmpty(live.date) && datePositions.contains(position)) {
            return dateType;
        } else
            return itemType;
    }

    public void setItemClickListener(OnLiveRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Holds the views of one session row. appointmentDrawables keeps the status text's side icons
     * as inflated, so each bind can restore them before a status changes them.
     */
    class LiveItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView headImage;
        public TextView livingText, timeText, teacherName, titleText, costText, replyText, livingButton, appointmentText;
        public LinearLayout liveLayout, bottomLayout, homepageLayout;
        public ImageView appointmentImage, hotTag;
        public Drawable[] appointmentDrawables;

        public LiveItemViewHolder(View view) {
            super(view);
            headImage = (ImageView) view.findViewById(R.id.pplive_homepage_head);
            teacherName = (TextView) view.findViewById(R.id.pplive_homepage_teachername);
            livingText = (TextView) view.findViewById(R.id.pplive_homepage_living);
            timeText = (TextView) view.findViewById(R.id.pplive_homepage_time);
            titleText = (TextView) view.findViewById(R.id.pplive_homepage_title);
            homepageLayout = (LinearLayout) view.findViewById(R.id.item_homepage_ll);
            liveLayout = (LinearLayout) view.findViewById(R.id.pplive_homepage_ll);
            costText = (TextView) view.findViewById(R.id.pplive_homepage_cost);
            replyText = (TextView) view.findViewById(R.id.pplive_homepage_isHaveReply);
            hotTag = (ImageView) view.findViewById(R.id.pplive_homepage_hot_tag);
            bottomLayout = (LinearLayout) view.findViewById(R.id.pplive_homepage_bottom_layout);
            livingButton = (TextView) view.findViewById(R.id.pplive_homepage_living_btn);
            appointmentText = (TextView) view.findViewById(R.id.pplive_yu_yue);
            // Read once at creation, before any bind changes the drawables, so this array is the
            // layout's original state.
            appointmentDrawables = appointmentText.getCompoundDrawables();
            appointmentImage = (ImageView) view.findViewById(R.id.pplive_yu_yue_img);
        }
    }

    class LabelViewHolder extends RecyclerView.ViewHolder {
        public TextView labelText;

        public LabelViewHolder(View view) {
            super(view);
            labelText = (TextView) view.findViewById(R.id.item_living_title);
        }
    }

    class DateViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText;

        public DateViewHolder(View view) {
            super(view);
            dateText = (TextView) view.findViewById(R.id.item_live_new_tv);
        }
    }

    class IdentificationViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout textLayout;

        public IdentificationViewHolder(View view) {
            super(view);
            textLayout = (LinearLayout) view.findViewById(R.id.identification_text_ll);
        }

    }

    /**
     * Rebuilds the whole list from dataMap, which must be non-null. Sections always appear in this
     * fixed order: 精选推荐, 今日直播, 近期直播, 精选回放, 往期回放. Any other key is ignored. Each present section
     * adds one label entry, and every section except 今日直播 adds a date entry before each group's
     * sessions. For example, 今日直播 with one group of 2 sessions plus 近期直播 with one group of 1
     * session gives label 0, sessions 1 and 2, label 3, date 4 and session 5, so labelPositions is
     * [0, 3], datePositions is [4] and getItemCount is 7.
     */
    public void setData(Map<String, List<RcentLive>> dataMap) {
        if (this.liveList != null) {
            this.liveList.clear();
        }
        if (this.datePositions != null) {
            this.datePositions.clear();
        }
        if (this.labelPositions != null) {
            this.labelPositions.clear();
        }
        if(dataMap.containsKey("精选推荐")){
            RcentLiveList jing = new RcentLiveList();
            jing.label = "精选推荐";
            this.liveList.add(jing);
            // The index is recorded as size minus one right after the add, so it points at the
            // placeholder just appended.
            this.labelPositions.add(this.liveList.size() - 1);
            for (RcentLive live : dataMap.get("精选推荐")) {
                RcentLiveList date = new RcentLiveList();
                date.date = live.LiveDate;
                this.liveList.add(date);
                this.datePositions.add(this.liveList.size() - 1);
                // A group's sessions follow directly after its date entry, keeping each date
                // header above its own sessions.
                this.liveList.addAll(live.List);
            }
        }
        if(dataMap.containsKey("今日直播")){
            RcentLiveList today = new RcentLiveList();
            today.label = "今日直播";
            this.liveList.add(today);
            this.labelPositions.add(this.liveList.size() - 1);
            // Today's groups add no date entries, so their sessions follow the section label
            // directly.
            for (RcentLive live : dataMap.get("今日直播")) {
                this.liveList.addAll(live.List);
            }
        }
        if(dataMap.containsKey("近期直播")){
            RcentLiveList recent = new RcentLiveList();
            recent.label = "近期直播";
            this.liveList.add(recent);
            this.labelPositions.add(this.liveList.size() - 1);
            for (RcentLive live : dataMap.get("近期直播")) {
                RcentLiveList date = new RcentLiveList();
                date.date = live.LiveDate;
                this.liveList.add(date);
                this.datePositions.add(this.liveList.size() - 1);
                this.liveList.addAll(live.List);
            }
        }
        if(dataMap.containsKey("精选回放")){
            RcentLiveList jing = new RcentLiveList();
            jing.label = "精选回放";
            this.liveList.add(jing);
            this.labelPositions.add(this.liveList.size() - 1);
            for (RcentLive live : dataMap.get("精选回放")) {
                RcentLiveList date = new RcentLiveList();
                date.date = live.LiveDate;
                this.liveList.add(date);
                this.datePositions.add(this.liveList.size() - 1);
                this.liveList.addAll(live.List);
            }
        }
        if(dataMap.containsKey("往期回放")){
            RcentLiveList wang = new RcentLiveList();
            wang.label = "往期回放";
            this.liveList.add(wang);
            this.labelPositions.add(this.liveList.size() - 1);
            for (RcentLive live : dataMap.get("往期回放")) {
                RcentLiveList date = new RcentLiveList();
                date.date = live.LiveDate;
                this.liveList.add(date);
                this.datePositions.add(this.liveList.size() - 1);
                this.liveList.addAll(live.List);
            }
        }
        // Every index can shift after a rebuild, so all rows are invalidated rather than just the
        // changed ranges.
        this.notifyDataSetChanged();
    }
}
