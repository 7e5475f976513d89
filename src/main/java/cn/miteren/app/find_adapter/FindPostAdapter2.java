/*
 * Binds a list of feed posts to rows whose layout, like-icon style and count labels depend on
 * which AppUtils flag check passes. Callers fill the adapter through setPosts or appendPosts, and
 * each bind reads that shared list by position. Each bind sets the text with optional keyword
 * highlighting and a "more" indicator. It shows either one adaptively sized picture or a nested
 * grid, plus a nested topic list. User actions go to the PostActionListener with the row index and
 * post id. Like taps change the bound bean in place before notifying the listener, and
 * updatePraiseState and removePostAt let callers change rows afterwards.
 */
package cn.miteren.app.find_adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseApplication;
import app.miteren.cn.bean.ModuleImgBean;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.EmoticonParser;
import app.miteren.cn.utils.ImageLoader;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.view.XCRoundRectImageView;

import cn.miteren.app.AppResources;
import cn.miteren.app.find_bean.FindModulePostInfoBean;
import cn.miteren.app.find_bean.FindModuleTopicItemBean;
import cn.miteren.app.find_view.SpacingItemDecoration;
import cn.miteren.app.find_view.visite_photos.ImageBrowsePopup;
import cn.miteren.app.helper.FindViewUtils;
import cn.miteren.app.helper.TextHighlighter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class FindPostAdapter2 extends RecyclerView.Adapter
{

    /**
     * Owned copy of the caller's data; setPosts clears and refills it rather than keeping the
     * caller's list, so later changes to that list don't reach the adapter.
     */
    private List<FindModulePostInfoBean> posts = new ArrayList<>();
    private PostActionListener listener;
    /**
     * Line count above which the "more" view is shown, checked once per bind in the pre-draw
     * listener.
     */
    private int maxLines = 7;
    private ImageBrowsePopup photosHelper = new ImageBrowsePopup(null);
    /**
     * Set only through the one-argument constructor; when true, every row shows the delete view
     * and hides the receive icon.
     */
    private boolean manageMode = false;
    private String highlightKeyword; // 搜索关键词

    private FlexboxLayoutManager layoutManager;

    private EmoticonParser textFormatter;

    public FindPostAdapter2()
    {
        layoutManager = new FlexboxLayoutManager(AppUtils.getContext());
        textFormatter = new EmoticonParser();

        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setAlignItems(AlignItems.STRETCH);
    }

    public FindPostAdapter2(boolean manageMode)
    {
        this.manageMode = manageMode;
        textFormatter = new EmoticonParser();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        // Picks the row layout from the first AppUtils flag check that passes, in the order tj1,
        // jz1, jijin, chs, and falls back to the default layout when none passes.
        PostViewHolder holder = new PostViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate((AppUtils.getOppoVivoTJChanne()) ? AppResources.LayoutRes.module_find_viewholder_find_tj1 : (AppUtils.getOppoVivoJZ1Channe()) ? AppResources.LayoutRes.module_find_viewholder_find_jz1 : (AppUtils.getOppoVivoJiJChanne()) ? AppResources.LayoutRes.module_find_viewholder_find_jijin : (AppUtils.getOppoVivoChsChanne()) ? AppResources.LayoutRes.module_find_viewholder_find_chs : AppResources.LayoutRes.module_find_viewholder_find, viewGroup, false));
        return holder;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder)
    {
        super.onViewRecycled(holder);
        if (holder instanceof PostViewHolder){
            XCRoundRectImageView iv = ((PostViewHolder) holder).oneImage;
            // Cancels any pending or shown load on the single-picture view, so a recycled holder
            // does not later receive the bitmap of a post it no longer shows.
            Glide.with(BaseApplication.getContext()).clear(iv);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i)
    {

        final PostViewHolder holder = (PostViewHolder) viewHolder;

        final FindModulePostInfoBean item = posts.get(i);

        // Hidden by default on every bind and shown again further down only when the post has
        // pictures and a non-zero jump type, so a recycled row never keeps it visible by mistake.
        holder.courseTypeView.setVisibility(View.GONE);
        if (!AppUtils.getOppoVivoTJChanne() && !AppUtils.getOppoVivoJZ1Channe()) AppUtils.setViewBackgroundAlpha(holder.courseTypeView, 20);

        // 文字内容
        String myContent = item.getPostContent();
        if (TextUtils.isEmpty(myContent))
        {
            holder.contentView.setVisibility(View.GONE);
            holder.moreView.setVisibility(View.GONE);
        }
        else
        {
            holder.contentView.setVisibility(View.VISIBLE);

            // 添加关键词高亮操作
            if (!TextUtils.isEmpty(highlightKeyword))
            {
                TextHighlighter.setHighlightText(holder.contentView, AppResources.ColorRes.colorAccount, myContent, highlightKeyword,textFormatter);
            }
            else
            {
                textFormatter.showEmoticons(myContent, holder.contentView);
            }

            // Line count is only known after layout, so the check runs in a one-shot pre-draw
            // listener. It removes itself and returns false, which cancels that drawing pass after
            // toggling the "more" view. For example, 9 laid-out lines against maxLines 7 show it,
            // and 5 lines hide it.
            holder.contentView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener()
            {
                @Override
                public boolean onPreDraw()
                {
                    if (holder.contentView.getLineCount() > maxLines)
                    {
                        holder.moreView.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        holder.moreView.setVisibility(View.GONE);
                    }
                    holder.contentView.getViewTreeObserver().removeOnPreDrawListener(this);
                    return false;
                }
            });
        }

        // 赞状态
        int myPraiseState = item.getPraiseState();
        updateLikeStyle(holder.zanIcon, holder.zanCountView, myPraiseState == 1);

        // 多张图片判定
        final List<ModuleImgBean> img = item.getImg();
        final int imgCount = img == null ? 0 : img.size();

        // 精华
        final int roofFlag = item.getRoofFlag();
        holder.jingIcon.setVisibility(roofFlag == 1 ? View.VISIBLE : View.GONE);

        // 官方
        final int isOfficial = item.getIsOfficial();
        holder.guanIcon.setVisibility(isOfficial == 1 ? View.VISIBLE : View.GONE);

        // 图片
        holder.oneImage.setRoundPx(AppUtils.dip2px(3));
        // Clears the target left by this holder's previous bind. Otherwise an older load could
        // finish later and resize or overwrite the picture of the post now bound here.
        if (holder.oneImageTarget != null)
        {
            Glide.with(BaseApplication.getContext()).clear(holder.oneImageTarget);
            holder.oneImageTarget = null;
        }
        if (imgCount > 0)
        {

            if (imgCount == 1)
            {
                holder.oneImage.setVisibility(View.VISIBLE);
                holder.imageGrid.setVisibility(View.GONE);
                String url = img.get(0).getThumbnail();
                holder.oneImage.setImageResource(AppResources.ColorRes.grayLine);

                // Sizes the view from the loaded bitmap's aspect ratio. Landscape or square
                // pictures get a fixed 250dp width, so 1000x500 gives half that height. Portrait
                // pictures get a fixed 188dp height, so 600x900 gives about 125dp width. The
                // target is stored on the holder so the next bind can clear it.
                holder.oneImageTarget = Glide.with(BaseApplication.getContext()).asBitmap().load(url).into(new SimpleTarget<Bitmap>()
                {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition)
                    {
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) holder.oneImage.getLayoutParams();
                        if (width >= height)
                        {
                            param.width = AppUtils.dip2px(250);
                            param.height = (int) (param.width / (float) width * height);
                        }
                        else
                        {
                            param.height = AppUtils.dip2px(188);
                            param.width = (int) (param.height / (float) height * width);
                        }
                        holder.oneImage.setLayoutParams(param);
                        holder.oneImage.setImageBitmap(bitmap);
                    }
                });

            }
            else
            {
                holder.oneImage.setVisibility(View.GONE);
                holder.imageGrid.setVisibility(View.VISIBLE);

                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) holder.imageGrid.getLayoutParams();
                // Four pictures use two columns with a 100dp right margin, giving a 2x2 block. Any
                // other count of two or more uses three columns. The margin is reset to zero
                // explicitly because a recycled holder may still carry the 100dp margin.
                if (imgCount == 4)
                {
                    holder.imageGrid.setLayoutManager(new GridLayoutManager(BaseApplication.getContext(), 2));
                    param.setMargins(0, 0, AppUtils.dip2px(100), 0);
                }
                else
                {
                    holder.imageGrid.setLayoutManager(new GridLayoutManager(BaseApplication.getContext(), 3));
                    param.setMargins(0, 0, 0, 0);
                }
                holder.imageGrid.setLayoutParams(param);

                // A new grid adapter is created on every bind, so no picture state carries over
                // between posts that share this holder.
                ModuleImageAdapter adapter = new ModuleImageAdapter();
                holder.imageGrid.setAdapter(adapter);
                adapter.setImages(img);
            }

            // The jump-type view appears only for posts that have pictures; posts without pictures
            // keep it hidden from the reset above.
            if (item.getJumpType() != 0)
            {
                holder.courseTypeView.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            holder.oneImage.setVisibility(View.GONE);
            holder.imageGrid.setVisibility(View.GONE);
        }

        // 话题
        List<FindModuleTopicItemBean> topic = item.getTopic();
        if (topic != null && topic.size() > 0)
        {

            //配置显示item的接口类
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(AppUtils.getContext());
            //确定主轴的方向，它有四个方向可选：
            //1.flex_direction_row(默认),从左到右显示在一条线上,如果放不下，就继续放下一条线
            //2.flex_direction_row_reverse,从右到左显示在一条线上,如果放不下，就继续放上一条线
            //3.flex_direction_column,从上到下显示在一条线上,如果放不下，就放到右边的那条线
            //4.一般选择flex_direction_row
            layoutManager.setFlexDirection(FlexDirection.ROW);
            //flex_wrap常用的属性:wrap和no_wrap。
            //1.wrap:如果一条线放不下，可以自动换行
            //2.no_wrap（默认）：不换行，强制每个item都只在一条线上，
            //3.一般选择wrap
            layoutManager.setFlexWrap(FlexWrap.WRAP);
            //它决定item在flexbox所在行的交叉轴上怎么对齐
            //1.flex_start:align items to the start of the flexbox's cross axis，与文字从左往右写类似
            //2.flex_end:与文字从右往左写类似
            //3.center:每个item都在中心
            //4.baseline:每个flex item 的行开头中心对齐
            //5.stretch（默认）
            layoutManager.setAlignItems(AlignItems.STRETCH);
            // A fresh FlexboxLayoutManager is made per bind; the local variable shadows the field
            // of the same name, which is not used here.
            holder.topicRecycler.setLayoutManager(layoutManager);
            holder.topicRecycler.setVisibility(View.VISIBLE);

            ChannelTopicAdapter adapter = new ChannelTopicAdapter();
            // The topic list reports clicks through this adapter's PostActionListener, so set the
            // listener before binding if topic clicks are to be delivered.
            adapter.setTopicListener(listener);
            holder.topicRecycler.setAdapter(adapter);
            adapter.setTopics(topic);
        }
        else
        {
            holder.topicRecycler.setVisibility(View.GONE);
        }

        // 头像
        ImageLoader.loadImageWithRoundedCorners(holder.avatarView, item.getHeadIcoUrl(),
                FindViewUtils.getDefaultHeadIcon(), AppUtils.dip2px(30), AppUtils.dip2px(30));

        // 昵称
        holder.nameView.setText(item.getNickname());
        // A null timestamp blanks the text so a recycled row does not show the previous post's
        // time.
        if (item.getTimeStamp() != null)
        {
            // 时间
            String displayTime = AppUtils.getDistanceLocalTime(item.getTimeStamp().longValue(), "/", ":");
            holder.timeView.setText(displayTime);
        }
        else
        {
            holder.timeView.setText("");
        }

        // 评论数
        int myTalkCount = item.getCommentCount();
        setCommentCountText(holder.talkCountView, myTalkCount);

        // 赞数量
        int myPraiseCount = item.getPraiseCount();
        setLikeCountText(holder.zanCountView, myPraiseCount);


        // Opens the picture browser at index 0 with the post's full picture list; the view is
        // clickable even while hidden, so taps only happen for single-picture posts.
        holder.oneImage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                photosHelper.setImages(img);
                photosHelper.show(holder.oneImage, 0);
            }
        });

        // 点击帖子
        holder.moduleLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                if (listener != null && AppUtils.isFastClick())
                {
                    // The index i is captured at bind time; removePostAt and the other list
                    // changes call notifyDataSetChanged, which rebinds rows so the captured index
                    // follows the list.
                    listener.onItemClick(i, item.getId());
                }
            }
        });

        if (manageMode)
        {
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.receiveIcon.setVisibility(View.GONE);
        }
        else
        {
            holder.deleteView.setVisibility(View.GONE);

            // 判断是否是我发出的帖子
            if (item.getIsMine() == 0)
            {
                holder.receiveIcon.setVisibility(View.GONE);
            }
            else
            {
                holder.receiveIcon.setVisibility(View.VISIBLE);
            }

        }

        holder.receiveIcon.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (listener != null && AppUtils.isFastClick())
                {
                    listener.onReceiveClick();
                }
            }
        });

        holder.deleteView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (listener != null && AppUtils.isFastClick())
                {
                    listener.delete(i, item.getId());
                }
            }
        });

        holder.talkParent.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (listener != null)
                {
                    listener.onCommentClick(i, item.getId());
                }
            }
        });

        holder.zanParent.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                // Visitors, as read from the stored "IsVisitor" flag with false as default, get no
                // local toggle. The listener is still called, then with the unchanged state.
                boolean isVisitor = (boolean) SpUtils.get(AppUtils.getContext(), "IsVisitor", false);
                if (!isVisitor)
                {
                    // Toggles the bean in place so a rebind keeps the new state. For example,
                    // state 0 with count 5 becomes state 1 with count 6, and tapping again
                    // restores 0 and 5. The listener then receives the state after the toggle.
                    int count = item.getPraiseCount();
                    if (item.getPraiseState() == 0)
                    {
                        count = count + 1;
                        item.setPraiseCount(count);
                        item.setPraiseState(1);

                        updateLikeStyle(holder.zanIcon, holder.zanCountView, true);
                    }
                    else
                    {
                        count = count - 1;
                        item.setPraiseState(0);

                        updateLikeStyle(holder.zanIcon, holder.zanCountView, false);
                    }
                    item.setPraiseCount(count);
                    setLikeCountText(holder.zanCountView, count);
                }
                if (listener != null)
                {
                    listener.onPraiseClick(i, item.getId(), item.getPraiseState());
                }

            }
        });

        // 线
        if (i == posts.size() - 1)
        {
            holder.lineView.setVisibility(View.INVISIBLE);
        }
        else
        {
            holder.lineView.setVisibility(View.VISIBLE);
        }

        holder.courseTypeView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (listener != null)
                {
                    listener.onJumpClick(item.getJumpType(), item.getProductId(), item.getDomainName());
                }
            }
        });
    }

    /**
     * Takes effect on the next bind only; the caller must refresh the list for rows already on
     * screen to pick up the new keyword.
     */
    public void setHighlightKeyword(String highlightKeyword)
    {
        this.highlightKeyword = highlightKeyword;
    }

    @Override
    public int getItemCount()
    {
        return posts == null ? 0 : posts.size();
    }

    /**
     * Looks up every child view once per inflated row. The picture grid's spacing decoration is
     * added here rather than in onBindViewHolder, so it is not stacked again on each rebind.
     */
    class PostViewHolder extends RecyclerView.ViewHolder
    {
        private ImageView avatarView;
        private TextView nameView;
        private TextView timeView;

        private TextView contentView;
        private TextView moreView;
        private XCRoundRectImageView oneImage;
        /**
         * Pending single-picture load of the current bind, kept so the next bind can cancel it.
         */
        private SimpleTarget<Bitmap> oneImageTarget;
        private RecyclerView imageGrid;

        private ImageView talkIcon;
        private TextView talkCountView;

        private LinearLayout zanParent;
        private ImageView zanIcon;
        private TextView zanCountView;

        private LinearLayout moduleLayout;

        private LinearLayout talkParent;

        private TextView deleteView;
        private View lineView;
        private ImageView receiveIcon;

        private RecyclerView topicRecycler;
        private ImageView guanIcon, jingIcon;
        private TextView courseTypeView;

        PostViewHolder(View itemView)
        {
            super(itemView);
            avatarView = itemView.findViewById(AppResources.IdRes.ivHeadIcon_findViewHolder);
            contentView = itemView.findViewById(AppResources.IdRes.tvContent_findViewHolder);
            moreView = itemView.findViewById(AppResources.IdRes.tvContentMore_findViewHolder);
            imageGrid = itemView.findViewById(AppResources.IdRes.recyclerView_findFragment);
            topicRecycler = itemView.findViewById(AppResources.IdRes.recyclerViewHuaTi_findFragment);
            int spacingInPixels = AppUtils.dip2px(8);
            imageGrid.addItemDecoration(new SpacingItemDecoration(spacingInPixels, spacingInPixels));
            FindViewUtils.configureRecyclerView(imageGrid);

            talkIcon = itemView.findViewById(AppResources.IdRes.ivTalk_findViewHolder);
            talkCountView = itemView.findViewById(AppResources.IdRes.tvTalkCount_findViewHolder);

            zanIcon = itemView.findViewById(AppResources.IdRes.ivZan_findViewHolder);
            zanCountView = itemView.findViewById(AppResources.IdRes.tvZanCount_findViewHolder);

            oneImage = itemView.findViewById(AppResources.IdRes.ivOneImg_moduleFindFindViewHolder);
            timeView = itemView.findViewById(AppResources.IdRes.tvTime_findViewHolder);
            nameView = itemView.findViewById(AppResources.IdRes.tvName_findViewHolder);

            moduleLayout = itemView.findViewById(AppResources.IdRes.linearModuleFindFindViewHolder);

            zanParent = itemView.findViewById(AppResources.IdRes.linearZanParent_moduleFindFindViewHolder);
            talkParent = itemView.findViewById(AppResources.IdRes.linearTalkParent_moduleFindFindViewHolder);

            deleteView = itemView.findViewById(AppResources.IdRes.tvDelete_moduleFindFindViewHolder);
            lineView = itemView.findViewById(AppResources.IdRes.viewLine_moduleFindFindViewHolder);
            receiveIcon = itemView.findViewById(AppResources.IdRes.ivReceive_moduleFindFindViewHolder);
            guanIcon = itemView.findViewById(AppResources.IdRes.ivGuan_findViewHolder);
            jingIcon = itemView.findViewById(AppResources.IdRes.ivJing_findViewHolder);
            courseTypeView = itemView.findViewById(AppResources.IdRes.module_find_course_type);
        }
    }

    /**
     * Applies the like icon and count color for the first matching flag check. When none matches,
     * nothing is changed and the views keep the styling from the layout.
     */
    private void updateLikeStyle(ImageView likeImageView, TextView likeCountView, boolean liked)
    {
        // These checks run in a different order and over a different flag set than the layout
        // choice in onCreateViewHolder, so a layout and this styling branch are not guaranteed to
        // pair up.
        if (AppUtils.getOppoVivoChanne())
        {
            likeCountView.setTextColor(AppUtils.getColor(AppResources.ColorRes.textColor9));
            if (liked)
            {
                likeImageView.setBackgroundResource(AppResources.DrawableRes.find_icon_zan_yes_small1);
            }
            else
            {
                likeImageView.setBackgroundResource(AppResources.DrawableRes.find_icon_zan_none_small1);
            }
        }
        else if (AppUtils.getOppoVivoTJChanne())
        {
            if (liked)
            {
                likeImageView.setBackgroundResource(AppResources.DrawableResAlt.find_icon_zan_yes_small_tj);
                likeCountView.setTextColor(Color.parseColor("#007C98"));
            }
            else
            {
                likeImageView.setBackgroundResource(AppResources.DrawableResAlt.find_icon_zan_none_small_tj);
                likeCountView.setTextColor(AppUtils.getColor(AppResources.ColorRes.textColor6));
            }
        }
        else if (AppUtils.getOppoVivoJZ1Channe())
        {
            likeCountView.setTextColor(AppUtils.getColor(AppResources.ColorRes.color_7D7D7D));
            if (liked)
            {
                likeImageView.setBackgroundResource(AppResources.DrawableRes.find_icon_zan_yes_small_jz1);
            }
            else
            {
                likeImageView.setBackgroundResource(AppResources.DrawableRes.find_icon_zan_none_small_jz1);
            }
        }
        else if (AppUtils.getOppoVivoJiJChanne())
        {
            if (liked)
            {
                likeCountView.setTextColor(AppUtils.getColor(AppResources.ColorRes.colorAccount));
                likeImageView.setBackgroundResource(AppResources.DrawableRes.find_icon_zan_yes_small_jijin);
            }
            else
            {
                likeCountView.setTextColor(AppUtils.getColor(AppResources.ColorRes.color_323232));
                likeImageView.setBackgroundResource(AppResources.DrawableRes.find_icon_zan_none_small_jijin);
            }
        }else if (AppUtils.getOppoVivoChsChanne()){
            likeCountView.setTextColor(AppUtils.getColor(AppResources.ColorRes.color_969696));
            if (liked)
            {

                likeImageView.setBackgroundResource(AppResources.DrawableRes.find_icon_zan_yes_small_chs);
            }
            else
            {
                likeImageView.setBackgroundResource(AppResources.DrawableRes.find_icon_zan_none_small_chs);
            }

        }
    }

    /**
     * Zero shows a fixed word label instead of a number, and above 99 the label is capped at
     * "99+". Other values show the number, so 42 shows "42", or "42 喜欢" when the chs flag check
     * passes.
     */
    private void setLikeCountText(TextView likeCountView, int likeCount)
    {
        if (likeCount == 0)
        {
            likeCountView.setText("点赞");
        }
        else if (likeCount > 99)
        {
            likeCountView.setText("99+");
        }
        else
        {
            likeCountView.setText(likeCount + (AppUtils.getOppoVivoChsChanne() ? " 喜欢" : ""));
        }
    }

    /**
     * Same scheme as the like label. Zero shows a fixed label, above 99 shows "99+", and 42 shows
     * "42" or "42 评论" under the chs flag check.
     */
    private void setCommentCountText(TextView commentCountView, int commentCount)
    {
        if (commentCount == 0)
        {
            commentCountView.setText("评论");
        }
        else if (commentCount > 99)
        {
            commentCountView.setText("99+");
        }
        else
        {
            commentCountView.setText(commentCount +  (AppUtils.getOppoVivoChsChanne() ? " 评论" : ""));
        }
    }

    public void doNothing()
    {
    }

    /**
     * Positions at or past the end are ignored; the whole list is redrawn, which also rebinds the
     * positions captured in click listeners.
     */
    public void removePostAt(int position)
    {
        if (position < posts.size())
        {
            posts.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * Changes the post only when the new state differs from the current one, so repeated calls
     * with the same state never count twice. For example, state 0 with count 3 becomes state 1
     * with count 4 when called with 1. Any state other than 1 is treated as 0.
     */
    public void updatePraiseState(int index, int state)
    {
        if (index >= posts.size())
        {
            return;
        }
        FindModulePostInfoBean post = posts.get(index);
        if (post.getPraiseState() != state)
        {
            int count = post.getPraiseCount();
            if (state == 1)
            {
                post.setPraiseState(1);
                count++;
                post.setPraiseCount(count);
            }
            else
            {
                post.setPraiseState(0);
                count--;
                post.setPraiseCount(count);
            }
            notifyDataSetChanged();
        }
    }

    public void setPosts(List<FindModulePostInfoBean> posts)
    {
        this.posts.clear();
        if(posts != null){
            this.posts.addAll(posts);
        }
        notifyDataSetChanged();
    }

    /**
     * Adds to the end of the current list and redraws all rows, unlike setPosts, which clears the
     * list first and accepts null.
     */
    public void appendPosts(List<FindModulePostInfoBean> posts)
    {
        this.posts.addAll(posts);
        notifyDataSetChanged();
    }

    public void setActionListener(PostActionListener actionListener)
    {
        listener = actionListener;
    }

    /**
     * Callbacks for row actions. Index-based callbacks receive the bind-time position together
     * with the post id.
     */
    public interface PostActionListener
    {
        // 点击了item
        void onItemClick(int index, String id);

        void onUserClick(String id);

        // 点赞，introduce是点赞后的最新状态
        void onPraiseClick(int index, String id, int introduce);

        // 评论
        void onCommentClick(int index, String id);

        // 删除帖子
        void delete(int index, String id);

        // 点击receive图标
        void onReceiveClick();

        // 点击课程类型
        void onJumpClick(int jumpType, String productId, String domainName);
    }

}
