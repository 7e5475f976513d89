/*
 * Binds live-class rows for a RecyclerView from a list of groups, each with a date and a list of
 * sessions, flattened into one row sequence. When titles are shown, each group contributes a title
 * row followed by its sessions; with hideTitles, only the sessions are listed. getRowCount,
 * getViewType, getLiveItem and getGroupDate all walk the groups with the same counting, so a
 * position maps to the same row in each. bindLiveItem fills a session row from its status code,
 * then applies flag-based overrides from AppUtils in a fixed order and reports button taps to the
 * item click listener.
 */
package app.miteren.cn.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.bean.RcentLive;
import app.miteren.cn.interf.OnLiveRecyclerViewItemClickListener;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.ImageLoader;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import com.bumptech.glide.Glide;

import java.util.List;

public class LiveListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<RcentLive> liveGroups;
    /**
     * When true, no title rows exist and every position is a session row; every position lookup
     * reads it, so it is set together with the data in setData.
     */
    private boolean hideTitles;

    //view的标题
    private final int viewTypeTitle = 0;
    //view的内容
    private final int viewTypeItem = 1;

    /**
     * Read at click time, so it can be set after rows are bound; while it is null, button taps do
     * nothing.
     */
    private OnLiveRecyclerViewItemClickListener itemClickListener;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == viewTypeTitle) {
            //标题行使用标题布局
            return new TitleHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_live_new_title, parent, false));
        } else {
            // The nested conditionals take the first flag that is true, in this order, and fall
            // back to item_pplive_homepage_chs when none is.
            return new LiveItemHolder(LayoutInflater.from(parent.getContext()).inflate(
                    UIUtils.getOppoVivoChanne() ? R.layout.item_pplive_homepage2:
                            UIUtils.getOppoVivoTJChanne() ? R.layout.item_pplive_homepage_main_tj:
                                    AppUtils.getOppoVivoJZ1Channe() ? R.layout.item_pplive_homepage_main_jz1:
                                            AppUtils.getOppoVivoJiJChanne() ? R.layout.item_pplive_homepage_jijin:R.layout.item_pplive_homepage_chs, parent,
                    false));
        }

    }

    public void setItemClickListener(OnLiveRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleHolder) {
            TitleHolder titleHolder = (TitleHolder) holder;
            // Title rows only exist when hideTitles is false, and getGroupDate counts positions
            // the same way getViewType does, so a title position lands on its group's date; an
            // empty or missing date clears the text so a recycled title shows nothing stale.
            if (!TextUtils.isEmpty(getGroupDate(position))){
                titleHolder.titleText.setText(getGroupDate(position) + "");
            } else {
                titleHolder.titleText.setText("");
            }
        }

        if (holder instanceof LiveItemHolder) {
            bindLiveItem((LiveItemHolder) holder, position);
        }
    }

    class TitleHolder extends RecyclerView.ViewHolder {
        private TextView titleText;

        public TitleHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.item_live_new_tv);
        }
    }

    private void bindLiveItem(LiveItemHolder holder, final int position) {
        // getLiveItem resolves the flattened position to a session. The item is final so the click
        // listener below reports the session bound here.
        final RcentLive.RcentLiveList item = getLiveItem(position);
        // The portrait check gates both pictures: with an empty TeacherPortrait the default head
        // is used even if ProductsImg is set. Inside, the live_photo_type string picks the source,
        // "1" for the portrait and "2" for the product image, or the default head when that is
        // empty; any other value sets no image here.
        if (!TextUtils.isEmpty(item.TeacherPortrait)) {
            // The two branches differ only in the loader call: this one uses loadImageWithRadius
            // with an extra 7dp argument, the else branch uses loadImageWithRoundedCorners; both
            // pass a 60dp by 60dp size.
            if (!AppUtils.getOppoVivoChanne() && !AppUtils.getOppoVivoJZ1Channe() && !AppUtils.getOppoVivoChsChanne()) {
                if (UIUtils.getContext().getResources().getString(R.string.live_photo_type).equals("1")) {
                    ImageLoader.loadImageWithRadius(holder.headImage, "" + item.TeacherPortrait, 0, AppUtils.dip2px(7), AppUtils.dip2px(60), AppUtils.dip2px(60));
                } else {
                    if (!TextUtils.isEmpty(item.ProductsImg) && UIUtils.getContext().getResources().getString(R.string.live_photo_type).equals("2")) {
                        ImageLoader.loadImageWithRadius(holder.headImage, "" + item.ProductsImg, 0, AppUtils.dip2px(7), AppUtils.dip2px(60), AppUtils.dip2px(60));
                    } else if (UIUtils.getContext().getResources().getString(R.string.live_photo_type).equals("2")) {
                        holder.headImage.setImageResource(R.mipmap.user_head);
                    }
                }
            } else {
                if (UIUtils.getContext().getResources().getString(R.string.live_photo_type).equals("1")) {
                    ImageLoader.loadImageWithRoundedCorners(holder.headImage, "" + item.TeacherPortrait, 0, AppUtils.dip2px(60), AppUtils.dip2px(60));
                } else {
                    if (!TextUtils.isEmpty(item.ProductsImg) && UIUtils.getContext().getResources().getString(R.string.live_photo_type).equals("2")) {
                        ImageLoader.loadImageWithRoundedCorners(holder.headImage, "" + item.ProductsImg, 0, AppUtils.dip2px(60), AppUtils.dip2px(60));
                    } else if (UIUtils.getContext().getResources().getString(R.string.live_photo_type).equals("2")) {
                        holder.headImage.setImageResource(R.mipmap.user_head);
                    }
                }
            }
        } else {
            holder.headImage.setImageResource(R.mipmap.user_head);
        }
        // Holders are recycled, so badge visibility is reset on every bind; only the JZ1-flag live
        // branch below turns it back on.
        holder.headBadgeImage.setVisibility(View.GONE);

        // With the Chs flag and more than one row, each session row gets a fixed 315dp width with
        // 10dp left, 7dp top and 2dp bottom margins. Only the last position also gets a 10dp right
        // margin. Otherwise the layout params from inflation are kept.
        if (AppUtils.getOppoVivoChsChanne() && getRowCount() > 1){
            ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(AppUtils.dip2px(315), RelativeLayout.LayoutParams.WRAP_CONTENT);
            ((RelativeLayout.LayoutParams) params).leftMargin = UIUtils.dip2px(10);
            ((RelativeLayout.LayoutParams) params).topMargin = UIUtils.dip2px(7);
            ((RelativeLayout.LayoutParams) params).bottomMargin = UIUtils.dip2px(2);
            if (getRowCount() - 1 == position){
                ((RelativeLayout.LayoutParams) params).rightMargin = UIUtils.dip2px(10);
            }
            holder.itemView.setLayoutParams(params);
        }

        holder.titleText.setText(item.ActivityTitle + "");
        holder.teacherName.setText(item.TeacherName + "");
        String time = "";
        // The date and two spaces are prefixed only when LiveDate is set, so date D and time T
        // give "D  T", while an empty date gives just T.
        if (!TextUtils.isEmpty(item.LiveDate)) {
            time = item.LiveDate + "  ";
        }
        time += item.LiveTime + "";
        holder.timeText.setText((AppUtils.getOppoVivoChanne() ? "  /  " : "直播时间：") + time);
        // These later setText calls replace the default text. Because the Chs check comes last, it
        // wins when both flags are true. Both read LiveDate directly, without the empty check
        // above.
        if (AppUtils.getOppoVivoJiJChanne()) {
            holder.timeText.setText(item.LiveDate + "  " + item.LiveTime + "直播");
        }
        if (AppUtils.getOppoVivoChsChanne()) {
            holder.timeText.setText(item.LiveDate + "  " + item.LiveTime);
        }

        // Reset before the switch because only status 2 shows this image.
        holder.yuYueImage.setVisibility(View.GONE);
        String statusText = "";
        //2直播中3预约中4已预约5回放中6转码中
        switch (item.ClassHoursStatus) {
            case 2: //直播中
                holder.livingButton.setText("立即进入");
                holder.livingButton.setBackground(UIUtils.getDrawable(R.drawable.pplive_homepage_buttom_paly_btn));
                setHtmlText("&ensp;/&ensp;" + item.ViewCount + "人正在观看", holder.livingText);
                statusText = "直播中";
                // Icons are cleared because the live state shows yuYueImage instead.
                // setDrawableText for the other statuses restores them from the sides recorded in
                // the holder's tag.
                holder.yuYueText.setCompoundDrawables(null, null, null, null);
                holder.yuYueText.setText("直播中");
                holder.yuYueText.setTextColor(UIUtils.getColor(R.color.text_play));
                holder.yuYueImage.setVisibility(View.VISIBLE);
                // Only the default branch forces GIF decoding with asGif; the JiJ and Chs
                // resources go through a plain load.
                if (AppUtils.getOppoVivoJiJChanne()) {
                    Glide.with(UIUtils.getContext()).load(R.drawable.pplive_homepage_ing_paly_gif1)
                            .into(holder.yuYueImage);
                } else {
                    if (AppUtils.getOppoVivoChsChanne()) {
                        Glide.with(UIUtils.getContext()).load(R.drawable.pplive_homepage_ing_paly_chs)
                                .into(holder.yuYueImage);
                    } else {
                        Glide.with(UIUtils.getContext()).asGif().load(R.drawable.pplive_homepage_ing_paly_gif)
                                .into(holder.yuYueImage);
                    }
                }
                break;
            case 3: //预约中
                holder.livingButton.setText("立即预约");
                holder.livingButton.setBackground(AppUtils.getOppoVivoChsChanne() ? UIUtils.getDrawable(R.drawable.pplive_homepage_buttom_yi_yu_yue_btn):UIUtils.getDrawable(R.drawable.pplive_homepage_buttom_yu_yue_btn));
                setHtmlText("&ensp;/&ensp;" + item.AppointmentCount + "人预约", holder.livingText);
                statusText = "预约中";
                holder.yuYueText.setTextColor(UIUtils.getColor(AppUtils.getOppoVivoChsChanne() ? R.color.color_FFAB00 : R.color.text_yuyue));
                setDrawableText(AppUtils.getOppoVivoJiJChanne() ? R.mipmap.pplive_homepage_ing3 : AppUtils.getOppoVivoChsChanne() ? R.drawable.pplive_homepage_ing_chs : R.mipmap.pplive_homepage_ing1, holder.yuYueText, "预约中");
                break;
            case 4: //已预约
                holder.livingButton.setText("已预约");
                holder.livingButton.setBackground(UIUtils.getDrawable(R.drawable.pplive_homepage_buttom_yi_yu_yue_btn));
                setHtmlText("&ensp;/&ensp;" + item.AppointmentCount + "人预约", holder.livingText);
                statusText = "预约中";
                setDrawableText(AppUtils.getOppoVivoJiJChanne() ? R.mipmap.pplive_homepage_ing3 : AppUtils.getOppoVivoChsChanne() ? R.drawable.pplive_homepage_ing_chs : R.mipmap.pplive_homepage_ing1, holder.yuYueText, "预约中");
                holder.yuYueText.setTextColor(UIUtils.getColor(AppUtils.getOppoVivoChsChanne() ? R.color.color_FFAB00 : R.color.text_yuyue));
                break;
            case 5://回放中
                holder.livingButton.setBackground(UIUtils.getDrawable(R.drawable.pplive_homepage_buttom_hui_btn));
                holder.yuYueText.setTextColor(UIUtils.getColor(R.color.text_huifang));
                holder.livingButton.setText("查看回放");
                if (item.CanReplay == 0) {
                    setHtmlText("&ensp;/&ensp;" + item.ViewCount + "人参与", holder.livingText);
                } else {
                    setHtmlText("&ensp;/&ensp;" + item.ViewCount + "人参与", holder.livingText);
                }
                setDrawableText(AppUtils.getOppoVivoJiJChanne() ? R.mipmap.pplive_homepage_end2 : AppUtils.getOppoVivoChsChanne() ? R.drawable.pplive_homepage_end_chs: R.mipmap.pplive_homepage_end1, holder.yuYueText, "已结束");
                statusText = "已结束";

                break;
            case 6: //转码中
                holder.livingButton.setText("转码中");
                holder.livingButton.setBackground(UIUtils.getDrawable(R.drawable.pplive_homepage_buttom_hui_btn));
                setHtmlText("&ensp;/&ensp;" + item.ViewCount + "人参与", holder.livingText);
                setDrawableText(AppUtils.getOppoVivoJiJChanne() ? R.mipmap.pplive_homepage_end2 : AppUtils.getOppoVivoChsChanne() ? R.drawable.pplive_homepage_end_chs: R.mipmap.pplive_homepage_end1, holder.yuYueText, "已结束");
                holder.yuYueText.setTextColor(UIUtils.getColor(R.color.text_huifang));
                statusText = "已结束";
                break;
        }

        // The flag blocks below run after the switch, so their backgrounds, colors and texts
        // replace what the status case set. Their order matters too: the TJ block further down
        // overrides the button background again.
        if (AppUtils.getOppoVivoChanne()) {
            holder.livingButton.setBackground(UIUtils.getDrawable(R.drawable.confirm_themebg_shape10));
            AppUtils.setViewBackgroundAlpha(holder.livingButton, 30);
        }
        if (AppUtils.getOppoVivoJZ1Channe()) {
            holder.livingButton.setBackground(UIUtils.getDrawable(R.drawable.label1_radius16));
            // Under the JZ1 flag, the live icon goes on livingButton's existing drawable sides,
            // and yuYueText shows the status label parsed as HTML.
            if (item.ClassHoursStatus == 2) {
                setDrawableText(R.mipmap.pplive_homepage_ing_jz1,holder.livingButton,"直播中");
                holder.headBadgeImage.setVisibility(View.VISIBLE);
            } else {
                holder.livingButton.setCompoundDrawables(null, null, null, null);
            }
            holder.yuYueText.setText(Html.fromHtml(statusText + ""));
            holder.yuYueText.setTextColor(UIUtils.getColor(R.color.white));
        }
        if (AppUtils.getOppoVivoJiJChanne()) {
            // Under the JiJ flag, only status 4 gets its own button style; every other status
            // shares one.
            if (item.ClassHoursStatus ==4) {
                holder.livingButton.setBackground(UIUtils.getDrawable(R.drawable.f8_bg_shape3));
                holder.livingButton.setTextColor(UIUtils.getColor(R.color.color_C8C8C8));
            }else {
                holder.livingButton.setBackground(UIUtils.getDrawable(R.drawable.label1_radius_fc));
                holder.livingButton.setTextColor(UIUtils.getColor(R.color.white));
            }
            holder.yuYueText.setTextColor(UIUtils.getColor(R.color.white));
        }
        boolean IsFree = item.IsFree;
        int canReplay = item.CanReplay;
        // The bottom area is hidden only for free sessions that allow replay. For example, IsFree
        // true with CanReplay 1 hides it, while IsFree true with CanReplay 0, or IsFree false,
        // shows it.
        if(IsFree && canReplay != 0){
            holder.bottomLayout.setVisibility(View.GONE);
        }else{
            holder.bottomLayout.setVisibility(View.VISIBLE);
        }
        // costText shows for paid sessions and replyText when CanReplay is 0. Both are set on
        // every bind so recycled rows do not keep an old visibility.
        boolean isShowFree = IsFree?false:true;
        holder.costText.setVisibility(isShowFree ?View.VISIBLE:View.GONE);
        AppUtils.setViewBackgroundAlpha(holder.costText,60);
        boolean isShowReply = canReplay==0?true:false;
        holder.replyText.setVisibility(isShowReply ?View.VISIBLE:View.GONE);
        AppUtils.setViewBackgroundAlpha(holder.replyText,60);
        // Reset and then shown only for recommended sessions, for the same recycling reason.
        holder.recommendImage.setVisibility(View.GONE);
        if(item.IsRecommend){//如果是推荐
            holder.recommendImage.setVisibility(View.VISIBLE);
        }
        // The TJ block is the last override: it drops yuYueText's icons and shows statusText as
        // plain parsed text.
        if (AppUtils.getOppoVivoTJChanne()) {
            holder.livingButton.setBackground(UIUtils.getDrawable(R.drawable.label1_radius_5e));
            AppUtils.setViewBackgroundAlpha(holder.livingButton, 30);
            holder.yuYueText.setCompoundDrawables(null, null, null, null);
            holder.yuYueText.setText(Html.fromHtml(statusText + ""));
            holder.yuYueText.setTextColor(UIUtils.getColor(R.color.white));
        }

        // Positions are stored as tags on the button and layout. The click handler does not read
        // them; it passes the captured item with the value 1.
        holder.livingButton.setTag(position);
        holder.livingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onLiveItemClick(v, item, 1);
                }
            }
        });


        holder.liveLayout.setTag(position);
    }
    /**
     * Puts the icon only on the sides where the view had a compound drawable when its holder was
     * created (or has one now if none were recorded), so the layout decides the side. Bounds are
     * set first because setCompoundDrawables draws with the given bounds, unlike the
     * intrinsic-bounds variant.
     */
    private void setDrawableText(int id, TextView textView, String txt) {
        Drawable drawable = UIUtils.getDrawable(id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // yuYueText carries the array saved in its holder constructor; livingButton has no such
        // tag and uses its current drawables.
        Drawable[] drawables = textView.getTag() instanceof Drawable[] ? (Drawable[]) textView.getTag() : textView.getCompoundDrawables();
        // Each side gets the new icon only if the source array has a drawable there. For example,
        // recorded {left, null, null, null} puts the icon on the left only.
        textView.setCompoundDrawables(drawables[0] != null ? drawable : null, drawables[1] != null ? drawable : null, drawables[2] != null ? drawable : null, drawables[3] != null ? drawable : null);
        textView.setText(Html.fromHtml(txt));
    }
    public void setHtmlText(String text, TextView textView) {
        textView.setText(Html.fromHtml(text));
    }

    @Override
    public int getItemCount() {
        // Count and view type both delegate to the public helpers, so outside callers and
        // RecyclerView agree on positions.
        return getRowCount();
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(position);
    }


    /**
     * Walks the groups counting one title row plus its items per group, and returns the group date
     * when the running count equals position, meaning position is a title row. Non-title positions
     * give an empty string. It assumes titles are shown, which holds because only TitleHolder
     * binds call it.
     */
    private String getGroupDate(int position) {
        int rowCount = 0;
        // There is no null check on liveGroups: RecyclerView only binds positions below
        // getItemCount, which is 0 while the list is null.
        for (int i = 0; i < liveGroups.size(); i++) {
            if (rowCount == position) {
                return liveGroups.get(i) != null ? liveGroups.get(i).LiveDate : "";
            }
            rowCount++;
            RcentLive living = liveGroups.get(i);
            if (living != null && living.List != null) {
                rowCount += living.List.size();
            }
        }
        return "";
    }

    /**
     * Only stores references. The caller must notify the adapter afterwards, because nothing here
     * triggers a refresh.
     */
    public void setData(boolean hideTitles, List<RcentLive> data) {
        this.hideTitles = hideTitles;
        liveGroups = data;
    }

    /**
     * With titles shown and groups A (2 items) and B (1 item), the rows are 0 title A, 1 and 2 A's
     * items, 3 title B, 4 B's item. Position 4 passes rowCount 1, 2, then 3 (bumped to 4 for title
     * B) and returns B's first item. A title position, such as 3, matches no item and returns
     * null.
     */
    public RcentLive.RcentLiveList getLiveItem(int position) {
        int rowCount = 0;
        for (int i = 0; i < liveGroups.size(); i++) {
            if (!hideTitles) {
                rowCount += 1;
            }
            RcentLive live = liveGroups.get(i);

            if (live != null && live.List != null) {
                for (int k = 0; k < live.List.size(); k++) {
                    if (rowCount == position) {
                        return live.List.get(k);
                    }
                    rowCount += 1;
                }
            }
        }
        return null;
    }

    /**
     * yuYueText is used immediately in this constructor, so a layout without pplive_yu_yue fails
     * on creation; the other ids are only touched when bound.
     */
    class LiveItemHolder extends RecyclerView.ViewHolder {
        public ImageView headImage;
        public TextView teacherName;
        public TextView livingText;
        public TextView timeText;
        public TextView titleText;
        public RelativeLayout itemLayout;
        public LinearLayout liveLayout;
        public TextView costText;
        public TextView replyText;
        public LinearLayout bottomLayout;
        public TextView livingButton;
        public TextView yuYueText;
        public ImageView yuYueImage;
        public ImageView recommendImage;
        public ImageView headBadgeImage;

        public LiveItemHolder(View itemView) {
            super(itemView);
            headImage = itemView.findViewById(R.id.pplive_homepage_head);
            teacherName = itemView.findViewById(R.id.pplive_homepage_teachername);
            livingText = itemView.findViewById(R.id.pplive_homepage_living);
            timeText = itemView.findViewById(R.id.pplive_homepage_time);
            titleText = itemView.findViewById(R.id.pplive_homepage_title);
            itemLayout = itemView.findViewById(R.id.item_homepage_ll);
            liveLayout = itemView.findViewById(R.id.pplive_homepage_ll);
            costText = itemView.findViewById(R.id.pplive_homepage_cost);
            replyText = itemView.findViewById(R.id.pplive_homepage_isHaveReply);
            bottomLayout = itemView.findViewById(R.id.pplive_homepage_bottom_layout);
            livingButton = itemView.findViewById(R.id.pplive_homepage_living_btn);
            yuYueText = itemView.findViewById(R.id.pplive_yu_yue);
            // Saves the inflated compound drawables before any bind clears them (status 2 sets
            // them to null), so setDrawableText can still tell which sides the layout uses.
            yuYueText.setTag(yuYueText.getCompoundDrawables());
            yuYueImage = itemView.findViewById(R.id.pplive_yu_yue_img);
            recommendImage = itemView.findViewById(R.id.live_recommend_img);
            headBadgeImage = itemView.findViewById(R.id.pplive_homepage_head_img);
        }
    }

    /**
     * Items are summed over non-null groups, then one title per group is added when titles show,
     * null groups included. The earlier example gives 2 + 1 + 2 = 5. A null or empty liveGroups
     * gives 0.
     */
    public int getRowCount() {
        if (liveGroups != null && liveGroups.size() > 0) {
            int rowCount = 0;
            for (int i = 0; i < liveGroups.size(); i++) {
                RcentLive  groupBean = liveGroups.get(i);
                if (groupBean == null || groupBean.List == null) {
                    continue;
                }
                rowCount += liveGroups.get(i).List.size();
            }
            if (!hideTitles) {
                rowCount += liveGroups.size();
            }
            return rowCount;
        }
        return 0;
    }

    /**
     * With titles, each loop step first checks the group's title position, then whether position
     * falls in its item range. With the example groups, position 3 passes A's title 0 and items 1
     * to 2, then matches B's title. A null group still takes a title slot. Positions past the end
     * fall back to viewTypeItem.
     */
    public int getViewType(int position) {
        if (hideTitles) {
            return viewTypeItem;
        }
        int rowCount = 0;
        for (int i = 0; i < liveGroups.size(); i++) {
            if (rowCount == position) {
                return viewTypeTitle;
            }
            rowCount += 1;
            RcentLive bean = liveGroups.get(i);
            if (bean == null || bean.List == null) {
                continue;
            }
            if (position >= rowCount && position < rowCount + bean.List.size()) {
                return viewTypeItem;
            }
            rowCount += bean.List.size();
        }
        return viewTypeItem;
    }

}
