/*
 * Renders a RecyclerView of live sessions from RcentLive groups, each holding a List of
 * RcentLiveList entries. In grouped mode each group adds one title row showing its LiveDate,
 * followed by its entries; in flat mode only entries appear. countItems, getItemViewTypeAt,
 * getDateAt and getLiveAt each walk the groups in the same order to map an adapter position to a
 * row, so a change to how rows are counted must be made in all four. countItems returns 0 while
 * liveGroups is null, so no row is requested before setData. bindLiveItem fills an entry row
 * according to ClassHoursStatus and reports button taps to the listener given to setClickListener.
 */
package app.miteren.cn.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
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

public class LiveListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private List<RcentLive> liveGroups;
    /**
     * When true there are no title rows, and every position is an entry.
     */
    private boolean flatMode;
    /**
     * View type values returned by getItemViewTypeAt and checked in onCreateViewHolder.
     */
    private final int titleViewType = 0;
    private final int itemViewType = 1;

    public LiveListAdapter() {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Title rows get the date header layout; any other view type is treated as an entry row.
        if (viewType == titleViewType) {
            return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_new_title, parent, false));
        } else {
            //不同的直播样式
            int layoutResId = UIUtils.getOppoVivoChanne() ? R.layout.item_pplive_homepage2 : R.layout.item_pplive_homepage1;
            // Both entry layouts need a view with id pplive_yu_yue, because the holder calls
            // methods on it as soon as it is built.
            return new LiveViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
        }
    }

    class LiveViewHolder extends RecyclerView.ViewHolder {
        public ImageView head;
        public TextView teacherName;
        public TextView living;
        public TextView time;
        public TextView title;
        public RelativeLayout itemLayout;
        public LinearLayout layout;
        public TextView cost;
        public TextView replyTag;//回放标签
        public LinearLayout bottomLayout;
        public TextView button;
        //预约
        public TextView yuyueText;
        public ImageView yuyueImage;
        public ImageView recommendImage;

        public LiveViewHolder(View view) {
            super(view);

            head = view.findViewById(R.id.pplive_homepage_head);
            teacherName = view.findViewById(R.id.pplive_homepage_teachername);
            living = view.findViewById(R.id.pplive_homepage_living);
            time = view.findViewById(R.id.pplive_homepage_time);
            title = view.findViewById(R.id.pplive_homepage_title);
            itemLayout = view.findViewById(R.id.item_homepage_ll);
            layout = view.findViewById(R.id.pplive_homepage_ll);
            cost = view.findViewById(R.id.pplive_homepage_cost);
            replyTag = view.findViewById(R.id.pplive_homepage_isHaveReply);
            bottomLayout = view.findViewById(R.id.pplive_homepage_bottom_layout);
            button = view.findViewById(R.id.pplive_homepage_living_btn);
            yuyueText = view.findViewById(R.id.pplive_yu_yue);
            // Takes a snapshot of the layout's original compound drawables before any bind changes
            // them; setDrawableText reads it back from the tag.
            yuyueText.setTag(yuyueText.getCompoundDrawables());
            yuyueImage = view.findViewById(R.id.pplive_yu_yue_img);
            recommendImage = view.findViewById(R.id.live_recommend_img);

        }
    }

    /**
     * This may stay null; the button handler checks it before each call.
     */
    private OnLiveRecyclerViewItemClickListener clickListener;

    public void setClickListener(OnLiveRecyclerViewItemClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        // An empty date is written as "" so a recycled title row never keeps the previous group's
        // date.
        if (holder instanceof TitleViewHolder) {
            TitleViewHolder titleHolder = (TitleViewHolder) holder;
            if (!TextUtils.isEmpty(getDateAt(position))) {
                titleHolder.titleText.setText(getDateAt(position) + "");
            } else {
                titleHolder.titleText.setText("");
            }
        }
        if (holder instanceof LiveViewHolder) {
            bindLiveItem((LiveViewHolder) holder, position);
        }


    }

    private void bindLiveItem(LiveViewHolder holder, int position) {
        // Resolves the entry by the same group walk as countItems; see getLiveAt for the position
        // mapping.
        RcentLive.RcentLiveList item = getLiveAt(position);
        if (!TextUtils.isEmpty(item.TeacherPortrait)) {
            // This resource string picks the head image when a portrait exists. "1" loads
            // TeacherPortrait. "2" loads ProductsImg, or the default head when ProductsImg is
            // empty. Any other value leaves the image view untouched.
            String live_photo_type = UIUtils.getContext().getResources().getString(R.string.live_photo_type);
            if (live_photo_type.equals("1")) {
                ImageLoader.loadImageWithRoundedCorners(holder.head, item.TeacherPortrait + "", 0, AppUtils.dip2px(60), AppUtils.dip2px(60));
            } else if (!TextUtils.isEmpty(item.ProductsImg) && live_photo_type.equals("2")) {
                ImageLoader.loadImageWithRoundedCorners(holder.head, item.ProductsImg + "", 0, AppUtils.dip2px(60), AppUtils.dip2px(60));
            } else if (live_photo_type.equals("2")) {
                holder.head.setImageResource(R.mipmap.user_head);
            }
        } else {
            holder.head.setImageResource(R.mipmap.user_head);
        }
        holder.title.setText(item.ActivityTitle + "");
        holder.teacherName.setText(item.TeacherName + "");

        // With LiveDate "D" and LiveTime "T" this gives "D  T". An empty LiveDate gives just "T".
        // The other channel branch then prefixes "  /  ".
        String date = "";
        if (!TextUtils.isEmpty(item.LiveDate)) {
            date = item.LiveDate + "  ";
        }
        String dateStr = date + item.LiveTime + "";
        if (UIUtils.getOppoVivoChanne()) {
            holder.time.setText(dateStr);
        } else {
            holder.time.setText("  /  " + dateStr);
        }

        // The gif view is hidden by default and only status 2 shows it, so recycled rows do not
        // keep the animated icon.
        holder.yuyueImage.setVisibility(View.GONE);

        String htmlContent = "";
        // ClassHoursStatus drives the button label and background, the count line and the status
        // label. Going by the labels, 2 is live, 3 can be booked, 4 is booked, 5 has ended with a
        // replay and 6 is transcoding. Values outside 2–6 leave these views as the recycled holder
        // had them.
        int price = item.ClassHoursStatus;
        switch (price) {
            case 2:
                holder.button.setText("立即进入");
                holder.button.setBackground(UIUtils.getDrawable(R.drawable.pplive_homepage_buttom_paly_btn));
                // Html.fromHtml turns &ensp; into en spaces around the slash.
                htmlContent = "&ensp;/&ensp;" + item.ViewCount + "人正在观看";
                setHtmlText(htmlContent, holder.living);
                // Status 2 clears the status icons. setDrawableText fills the sides recorded when the
                // holder was created, so a view cleared here still gets its icon back later.
                holder.yuyueText.setCompoundDrawables(null, null, null, null);
                holder.yuyueText.setText("直播中");
                holder.yuyueText.setTextColor(UIUtils.getColor(R.color.text_play));
                holder.yuyueImage.setVisibility(View.VISIBLE);
                Glide.with(UIUtils.getContext()).asGif().load(R.drawable.pplive_homepage_ing_paly_gif).into(holder.yuyueImage);//设置gif图标
                break;
            // Statuses 3 and 4 both show the appointment count with the "预约中" label; they differ
            // only in button text and background.
            case 3:
                holder.button.setText("立即预约");
                holder.button.setBackground(UIUtils.getDrawable(R.drawable.pplive_homepage_buttom_yu_yue_btn));
                htmlContent = "&ensp;/&ensp;" + item.AppointmentCount + "人预约";
                setHtmlText(htmlContent, holder.living);
                holder.yuyueText.setTextColor(UIUtils.getColor(R.color.text_yuyue));
                setDrawableText(R.mipmap.pplive_homepage_ing1, holder.yuyueText, "预约中");
                break;
            case 4:
                holder.button.setText("已预约");
                holder.button.setBackground(UIUtils.getDrawable(R.drawable.pplive_homepage_buttom_yi_yu_yue_btn));
                htmlContent = "&ensp;/&ensp;" + item.AppointmentCount + "人预约";
                setHtmlText(htmlContent, holder.living);
                setDrawableText(R.mipmap.pplive_homepage_ing1, holder.yuyueText, "预约中");
                holder.yuyueText.setTextColor(UIUtils.getColor(R.color.text_yuyue));
                break;
            // Both CanReplay branches set the same count text and "已结束" label; CanReplay itself
            // shows up only through replyTag further down.
            case 5:
                holder.button.setBackground(UIUtils.getDrawable(R.drawable.pplive_homepage_buttom_hui_btn));
                holder.yuyueText.setTextColor(UIUtils.getColor(R.color.text_huifang));
                holder.button.setText("查看回放");
                if (item.CanReplay == 0) { //禁止回放
                    htmlContent = "&ensp;/&ensp;" + item.ViewCount + "人参与";
                    setHtmlText(htmlContent, holder.living);
                    setDrawableText(R.mipmap.pplive_homepage_end1, holder.yuyueText, "已结束");
                } else {
                    htmlContent = "&ensp;/&ensp;" + item.ViewCount + "人参与";
                    setHtmlText(htmlContent, holder.living);
                    setDrawableText(R.mipmap.pplive_homepage_end1, holder.yuyueText, "已结束");
                }
                break;
            // Transcoding shows the participant count and the ended label, like status 5, but with
            // its own button text.
            case 6:
                holder.button.setText("转码中");
                holder.button.setBackground(UIUtils.getDrawable(R.drawable.pplive_homepage_buttom_hui_btn));
                htmlContent = "&ensp;/&ensp;" + item.ViewCount + "人参与";
                setHtmlText(htmlContent, holder.living);
                setDrawableText(R.mipmap.pplive_homepage_end1, holder.yuyueText, "已结束");
                holder.yuyueText.setTextColor(UIUtils.getColor(R.color.text_huifang));
                break;

        }


        // This channel check comes from AppUtils rather than UIUtils. When it holds, every status
        // gets the same themed button background, which replaces the per-status background set
        // above, and the call then passes 30 to setViewBackgroundAlpha.
        if (AppUtils.getOppoVivoChanne()) {
            holder.button.setBackground(UIUtils.getDrawable(R.drawable.confirm_themebg_shape10));
            AppUtils.setViewBackgroundAlpha(holder.button, 30);
        }

        //是否是免费
        boolean isFree = item.IsFree;
        //是否可以回放
        int canReply = item.CanReplay;
        // The bottom bar is hidden only for free items that allow replay. Paid items, or items
        // with CanReplay 0, show it.
        if (isFree && canReply != 0) {
            holder.bottomLayout.setVisibility(View.GONE);
        } else {
            holder.bottomLayout.setVisibility(View.VISIBLE);
        }
        //是否有价钱
        holder.cost.setVisibility(isFree ? View.GONE : View.VISIBLE);
        // The cost label is visible only for paid items.
        AppUtils.setViewBackgroundAlpha(holder.cost, 60);

        //是否有回放
        holder.replyTag.setVisibility(canReply == 0 ? View.VISIBLE : View.GONE);
        AppUtils.setViewBackgroundAlpha(holder.replyTag, 60);
        // Reset first, then set, so a recycled row drops the recommend badge of a previous item.
        holder.recommendImage.setVisibility(View.GONE);
        if (item.IsRecommend) {
            holder.recommendImage.setVisibility(View.VISIBLE);
        }

        // The position is stored as a tag on the button and the layout. The click handler does not
        // read it; it passes the entry captured at bind time.
        holder.button.setTag(position);
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // Each bind installs a new listener, so the call reports the entry currently
                    // shown, with the constant 1 as third argument.
                    clickListener.onLiveItemClick(v, item, 1);
                }
            }
        });
        holder.layout.setTag(position);
    }

    /**
     * Puts the icon only on the sides of the TextView that held a drawable when its holder was
     * created (or currently hold one if none were recorded); sides without one stay empty.
     */
    private void setDrawableText(int resid, TextView version, String text) {
        Drawable drawable = UIUtils.getDrawable(resid);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size here; without this the icon would have no size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Falls back to the live drawables only when no snapshot was stored in the tag.
        Drawable[] drawables = version.getTag() instanceof Drawable[] ? (Drawable[]) version.getTag() : version.getCompoundDrawables();
        version.setCompoundDrawables(drawables[0] != null ? drawable : null, drawables[1] != null ? drawable : null, drawables[2] != null ? drawable : null, drawables[3] != null ? drawable : null);
        // The label goes through Html.fromHtml, so plain text shows unchanged and entities are
        // decoded.
        version.setText(Html.fromHtml(text));
    }

    public void setHtmlText(String htmlContent, TextView textView) {
        // Decodes entities such as &ensp;, so "&ensp;/&ensp;12人预约" shows as a slash set off by en
        // spaces.
        Spanned spanned = Html.fromHtml(htmlContent);
        textView.setText(spanned);
    }

    @Override
    public int getItemCount() {
        // Rows are counted from liveGroups on every call; nothing is cached.
        return countItems();

    }

    @Override
    public int getItemViewType(int position) {
        // The view type is recomputed from the groups each time; see getItemViewTypeAt.
        return getItemViewTypeAt(position);
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;

        public TitleViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.item_live_new_tv);
        }


    }

    /**
     * Tracks the title row position of each group: a group's title sits at index, and its entries
     * follow. For groups with 2 and 3 entries, titles are at 0 and 3, so position 3 returns the
     * second group's LiveDate and position 1 returns "". flatMode is not consulted; only title
     * holders call this.
     */
    private String getDateAt(int positon) {
        int index = 0;
        for (int j = 0; j < liveGroups.size(); j++) {
            if (index == positon) {
                // A null group still owns a title row and yields an empty date.
                return liveGroups.get(j) != null ? liveGroups.get(j).LiveDate : "";
            }
            RcentLive fans = liveGroups.get(j);
            index++;
            index += sizeOf(fans);
        }
        return "";
    }

    /**
     * A null group or a null List counts as zero entries.
     */
    private int sizeOf(RcentLive fans) {
        return fans == null || fans.List == null ? 0 : fans.List.size();
    }

    /**
     * Stores the list by reference and does not notify the RecyclerView; the caller must trigger a
     * refresh after changing data.
     */
    public void setData(boolean flatMode, List<RcentLive> liveGroups) {
        this.flatMode = flatMode;
        this.liveGroups = liveGroups;
    }

    /**
     * Returns null for a title position or a position past the end. For groups with 2 and 3
     * entries in grouped mode, positions 1–2 map to the first group and 4–6 to the second; in flat
     * mode positions 0–4 map straight through.
     */
    public RcentLive.RcentLiveList getLiveAt(int position) {
        int index = 0;
        for (int j = 0; j < liveGroups.size(); j++) {
            if (!flatMode) {
                // This steps over the group's title row before its entries. It runs even for null
                // groups, matching the title that countItems adds for every group.
                index++;
            }
            RcentLive fans = liveGroups.get(j);
            if (fans == null || fans.List == null) {
                continue;
            }
            for (int i = 0; i < fans.List.size(); i++) {
                if (index == position) {
                    return fans.List.get(i);
                }
                index++;
            }
        }

        return null;
    }

    /**
     * Sums the entries and, in grouped mode, adds one title per group, null groups included.
     * Groups with 2 and 3 entries give 7 grouped or 5 flat; a null or empty list gives 0.
     */
    public int countItems() {
        int len = 0;
        if (liveGroups != null && liveGroups.size() > 0) {
            for (int j = 0; j < liveGroups.size(); j++) {
                RcentLive fans = liveGroups.get(j);
                if (fans == null || fans.List == null) {
                    continue;
                }
                len += liveGroups.get(j).List.size();
            }
            if (!flatMode) {
                len += liveGroups.size();
            }
            return len;
        } else {
            return 0;
        }
    }


    /**
     * 解析Item type
     */
    public int getItemViewTypeAt(int position) {
        // In flat mode every position is an entry.
        if (flatMode) {
            return itemViewType;
        }
        int index = 0;
        for (int j = 0; j < liveGroups.size(); j++) {
            RcentLive fans = null;
            if (index == position) {
                return titleViewType;
            }
            fans = liveGroups.get(j);

            // The assignment inside the condition moves index past the title before the range
            // check. With groups of 2 and 3, position 0 is a title, 1–2 are entries, 3 is a title
            // and 4–6 are entries.
            if (position >= (index = index + 1) && position < index + sizeOf(fans)) {
                return itemViewType;
            }
            index = index + sizeOf(fans);
        }
        // Positions past all groups default to an entry row.
        return itemViewType;
    }


}
