/*
 * Shows a feed of posts in a RecyclerView. Each post row has author info, text with emoticons or a
 * highlighted search term, images, topics, and praise and comment counts. posts is the single data
 * list. replacePosts, addPosts, removePost and updatePraise change it and then refresh the whole
 * list. When showEmpty is set and the list is empty, a single placeholder row of view type -1
 * takes its place, and canView decides its text. onBindViewHolder fills every part of a recycled
 * holder and installs fresh click handlers. Most of those handlers forward to the
 * PostActionListener; the praise button also updates the bean and the counter locally first.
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
import app.miteren.cn.base.BaseRecyclerAdapter;
import app.miteren.cn.bean.ModuleImgBean;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.EmoticonParser;
import app.miteren.cn.utils.ImageLoader;
import app.miteren.cn.utils.PersonalPageLauncher;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.view.XCRoundRectImageView;

import cn.miteren.app.AppResources;
import cn.miteren.app.find_bean.FindModulePostInfoBean;
import cn.miteren.app.find_bean.FindModuleTopicItemBean;
import cn.miteren.app.find_view.SpacingItemDecoration;
import cn.miteren.app.find_view.visite_photos.ImageBrowsePopup;
import cn.miteren.app.helper.FindHelper;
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

public class FindPostAdapter extends RecyclerView.Adapter {

    /**
     * This list is owned by the adapter: replacePosts copies callers' items into it rather than
     * keeping their list.
     */
    private List<FindModulePostInfoBean> posts = new ArrayList<>();
    /**
     * If the laid-out content has more lines than this, the "more" text is shown.
     */
    private int maxLines = 7;
    private ImageBrowsePopup photoViewer = new ImageBrowsePopup(null);
    private FlexboxLayoutManager flexLayoutManager;
    private boolean showOwnerActions = false;
    private boolean showEmpty = false;
    /**
     * This text goes into the placeholder row only when canView is false.
     */
    private String noPermissionMessage = "该用户设置了查阅权限哦~";
    private boolean canView = true;
    private boolean avatarClickable = true;
    private String highlightText;

    public FindPostAdapter() {
        flexLayoutManager = new FlexboxLayoutManager(AppUtils.getContext());
        // The parser created here renders emoticons in post text on every bind, alone or through
        // TextHighlighter.
        emoticonParser = new EmoticonParser();
        flexLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexLayoutManager.setAlignItems(AlignItems.STRETCH);
    }

    public FindPostAdapter(boolean showOwnerActions) {
        // When true, every row shows the delete action and hides the receive icon, whatever the
        // post's owner flag says.
        this.showOwnerActions = showOwnerActions;
        flexLayoutManager = new FlexboxLayoutManager(AppUtils.getContext());
        emoticonParser = new EmoticonParser();
        flexLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexLayoutManager.setAlignItems(AlignItems.STRETCH);
    }

    private EmoticonParser emoticonParser;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type -1 comes only from getItemViewType's empty case; every other type inflates a
        // post row.
        if (viewType == -1) {
            return new BaseRecyclerAdapter.EmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(AppResources.LayoutRes.recycler_view_empty_layout, parent, false));
        }

        return new PostViewHolder(LayoutInflater.from(parent.getContext()).inflate
                (AppResources.LayoutRes.module_find_viewholder_find, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof BaseRecyclerAdapter.EmptyViewHolder) {
            BaseRecyclerAdapter.EmptyViewHolder holder = (BaseRecyclerAdapter.EmptyViewHolder) viewHolder;
            // If viewing is allowed, the placeholder keeps whatever text it already has.
            if (!canView) {
                holder.setEmptyText(noPermissionMessage);
            }
            return;
        }

        final PostViewHolder holder = (PostViewHolder) viewHolder;
        final FindModulePostInfoBean post = posts.get(position);
        // courseTypeText is hidden first and shown again further down only when the post has
        // images and a non-zero jump type. For example, a post with no images and jump type 2
        // keeps it hidden.
        holder.courseTypeText.setVisibility(View.GONE);

        AppUtils.setViewBackgroundAlpha(holder.courseTypeText, 20);

        final String content = post.getPostContent();
        if (TextUtils.isEmpty(content)) {
            holder.contentText.setVisibility(View.GONE);
            holder.contentMoreText.setVisibility(View.GONE);
        } else {
            holder.contentText.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(highlightText)) {
                TextHighlighter.setHighlightText(holder.contentText, AppResources.ColorRes.colorAccount, content, highlightText, emoticonParser);
            } else {
                emoticonParser.showEmoticons(content, holder.contentText);
            }
            // The line count is only known after layout, so the check waits for the next pre-draw.
            // The listener removes itself so it runs once per bind. Returning false cancels that
            // frame, so the next frame is drawn with the updated "more" visibility.
            holder.contentText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    if (holder.contentText.getLineCount() > maxLines) {
                        holder.contentMoreText.setVisibility(View.VISIBLE);
                    } else {
                        holder.contentMoreText.setVisibility(View.GONE);
                    }
                    //避免重复监听
                    holder.contentText.getViewTreeObserver().removeOnPreDrawListener(this);
                    return false;
                }
            });
        }


        final int isPraised = post.getPraiseState();//1赞 0未赞
        updatePraiseView(holder.zanIcon, holder.zanCountText, isPraised == 1);

        final List<ModuleImgBean> images = post.getImg();
        // A null image list is treated like an empty one, so no image views are shown.
        final int imageCount = images == null ? 0 : images.size();

        int isJing = post.getRoofFlag();//1 精
        holder.jingIcon.setVisibility(isJing == 1 ? View.VISIBLE : View.GONE);

        int isGuan = post.getIsOfficial();//1 官
        holder.guanIcon.setVisibility(isGuan == 1 ? View.VISIBLE : View.GONE);

        // A single-image load from an earlier bind of this holder is cancelled before anything else.
        Glide.with(BaseApplication.getContext()).clear(holder.oneImageTarget);
        holder.oneImageTarget = null;

        //设置圆角
        holder.oneImage.setRoundPx(AppUtils.dip2px(3));
        if (imageCount > 0) {
            if (imageCount == 1) {
                holder.oneImage.setVisibility(View.VISIBLE);
                holder.imageGrid.setVisibility(View.GONE);

                String url = images.get(0).getThumbnail();
                // The grayLine resource fills the view until the bitmap arrives, so a recycled row
                // doesn't briefly show the previous post's picture.
                holder.oneImage.setImageResource(AppResources.ColorRes.grayLine);

                // The target is kept on the holder so the next bind or recycle can cancel this
                // load before it lands on a different post.
                holder.oneImageTarget = Glide.with(BaseApplication.getContext())
                        .asBitmap()
                        .load(url)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                                //根据图片设置imageview宽高
                                int bitmapWidth = resource.getWidth();
                                int bitmapHeight = resource.getHeight();
                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.oneImage.getLayoutParams();
                                // Square images take the wide branch. For example, a 1000x500
                                // bitmap gets 250dp of width and half that as height; a 300x600
                                // bitmap gets 188dp of height and 94dp of width. Results are
                                // truncated to whole pixels.
                                if (bitmapWidth >= bitmapHeight) {
                                    //宽图
                                    int width = AppUtils.dip2px(250);
                                    params.width = width;
                                    float rate = (float) width / (float) bitmapWidth;
                                    int height = (int) (rate * bitmapHeight);
                                    params.height = height;
                                } else {
                                    //长图
                                    int height = AppUtils.dip2px(188);
                                    params.height = height;
                                    float rate = (float) height / (float) bitmapHeight;
                                    int width = (int) (rate * bitmapWidth);
                                    params.width = width;
                                }
                                holder.oneImage.setLayoutParams(params);
                                holder.oneImage.setImageBitmap(resource);
                            }
                        });

            } else {
                holder.oneImage.setVisibility(View.GONE);
                holder.imageGrid.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams linearLP = (LinearLayout.LayoutParams) holder.imageGrid.getLayoutParams();
                // Four images use two columns with a 100dp right margin, giving a 2x2 block. Every
                // other count above one uses three columns with no margin; the margin is reset so
                // a recycled holder doesn't keep the 2x2 inset.
                if (imageCount == 4) {
                    holder.imageGrid.setLayoutManager(new GridLayoutManager(BaseApplication.getContext(), 2));
                    linearLP.setMargins(0, 0, AppUtils.dip2px(100), 0);
                } else {
                    holder.imageGrid.setLayoutManager(new GridLayoutManager(BaseApplication.getContext(), 3));
                    linearLP.setMargins(0, 0, 0, 0);
                }
                holder.imageGrid.setLayoutParams(linearLP);
                // A new image adapter is attached on each bind, so the grid never reuses a
                // previous post's images.
                ModuleImageAdapter adapter = new ModuleImageAdapter();
                holder.imageGrid.setAdapter(adapter);
                adapter.setImages(images);
            }
            if (post.getJumpType() != 0) {
                holder.courseTypeText.setVisibility(View.VISIBLE);
            }
        } else {
            holder.oneImage.setVisibility(View.GONE);
            holder.imageGrid.setVisibility(View.GONE);
        }

        List<FindModuleTopicItemBean> topics = post.getTopic();
        if (topics != null && topics.size() > 0) {
            // A new flex layout manager and topic adapter are built for each bind, so topics wrap
            // across rows. The topic adapter gets actionListener as it stands at this moment.
            FlexboxLayoutManager flex = new FlexboxLayoutManager(AppUtils.getContext());
            flex.setFlexDirection(FlexDirection.ROW);
            flex.setFlexWrap(FlexWrap.WRAP);
            flex.setAlignItems(AlignItems.STRETCH);
            holder.topicList.setLayoutManager(flex);
            holder.topicList.setVisibility(View.VISIBLE);
            TopicAdapter2 adapter2 = new TopicAdapter2();
            adapter2.setTopicListener(actionListener);
            holder.topicList.setAdapter(adapter2);
            adapter2.setTopics(topics);
        } else {
            holder.topicList.setVisibility(View.GONE);
        }

        String icon = post.getHeadIcoUrl();
        ImageLoader.loadImageWithRoundedCorners(holder.headIcon, icon, FindHelper.getDefaultHeadIcon(), AppUtils.dip2px(30), AppUtils.dip2px(30));
        holder.headIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The personal page opens only when AppUtils.isFastClick() returns true and
                // avatarClickable is set.
                if (AppUtils.isFastClick()) {
                    if (avatarClickable) {
                        PersonalPageLauncher.openPersonalPage(AppUtils.getContext(), post.getUserName(), true);
                    }
                }
            }
        });

        holder.nameText.setText(post.getNickname());
        // With a null time stamp, timeText is cleared.
        if (post.getTimeStamp() != null) {
            holder.timeText.setText(AppUtils.getDistanceLocalTime(post.getTimeStamp(), "/", ":"));
        } else {
            holder.timeText.setText("");
        }

        int talkCount = post.getCommentCount();
        updateCommentCount(holder.talkCountText, talkCount);

        int zanCount = post.getPraiseCount();
        updatePraiseCount(holder.zanCountText, zanCount);

        holder.oneImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer always receives the post's whole image list and starts at index 0.
                photoViewer.setImages(images);
                photoViewer.show(holder.oneImage, 0);
            }
        });

        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    if (AppUtils.isFastClick()) {
                        // position is the one captured at bind time, and the id comes from the
                        // bean bound to this row.
                        actionListener.onContentClick(position, post.getId());
                    }
                }
            }
        });

        //设置显示文字
        if (showOwnerActions) {
            holder.deleteText.setVisibility(View.VISIBLE);
            holder.receiveIcon.setVisibility(View.GONE);
        } else {
            holder.deleteText.setVisibility(View.GONE);

            // Outside the owner view, the receive icon is shown for any non-zero getIsMine()
            // value.
            if (post.getIsMine() == 0) {
                //隐藏小图标
                holder.receiveIcon.setVisibility(View.GONE);
            } else {
                //显示小图标
                holder.receiveIcon.setVisibility(View.VISIBLE);
            }
        }

        // The handler is installed even when the icon is hidden; a hidden view gets no taps.
        holder.receiveIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    if (AppUtils.isFastClick()) {
                        actionListener.onReceiveClick();
                    }
                }
            }
        });

        holder.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    if (AppUtils.isFastClick()) {
                        actionListener.delete(position, post.getId());
                    }
                }
            }
        });

        // Unlike the other actions, a comment tap is not gated by AppUtils.isFastClick().
        holder.talkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onCommentClick(position, post.getId());
                }

            }
        });

        holder.zanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visitors skip the local toggle, but the listener is still called with the
                // unchanged state.
                boolean isVisitor = (boolean) SpUtils.get(AppUtils.getContext(), "IsVisitor", false);
                if (!isVisitor) {
                    int count = post.getPraiseCount();
                    // For example, with count 5 and state 0, a tap stores 6 and state 1 and the
                    // label shows "6". A second tap brings it back to 5 and state 0.
                    if (post.getPraiseState() == 0) {
                        post.setPraiseCount(++count);
                        post.setPraiseState(1);
                        updatePraiseView(holder.zanIcon, holder.zanCountText, true);
                    } else {
                        count--;
                        post.setPraiseState(0);
                        updatePraiseView(holder.zanIcon, holder.zanCountText, false);
                    }
                    post.setPraiseCount(count);

                    updatePraiseCount(holder.zanCountText, count);
                }

                if (actionListener != null) {
                    // The listener receives the state after the local toggle, so a non-visitor tap
                    // on an unpraised post reports 1.
                    actionListener.onPraiseClick(position, post.getId(), post.getPraiseState());
                }

            }
        });

        // The last row hides its divider but keeps its space, because INVISIBLE still takes part
        // in layout.
        if (position == posts.size() - 1) {
            holder.dividerLine.setVisibility(View.INVISIBLE);
        } else {
            holder.dividerLine.setVisibility(View.VISIBLE);
        }

        holder.courseTypeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    // The jump values are read from the bean when the tap happens.
                    actionListener.onJumpClick(post.getJumpType(), post.getProductId(), post.getDomainName());
                }
            }
        });
    }

    /**
     * This and the following setters only change fields read during binding, so rows already on
     * screen change after the caller refreshes the list.
     */
    public void setAvatarClickable(boolean avatarClickable) {
        this.avatarClickable = avatarClickable;
    }

    public void setCanView(boolean canView) {
        this.canView = canView;
    }

    public void setShowEmpty(boolean showEmpty) {
        this.showEmpty = showEmpty;
    }

    public void setHighlightText(String highlightText) {
        this.highlightText = highlightText;
    }

    @Override
    public int getItemViewType(int position) {
        // The placeholder type -1 is returned only when showEmpty is set and there are no posts;
        // posts themselves are always type 0.
        if (showEmpty) {
            if (posts == null || posts.size() == 0) {
                return -1;
            }
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        int count = posts.size();
        // The extra count makes room for the single placeholder row that pairs with view type -1.
        if (showEmpty && count == 0) {
            return 1;
        }
        return count;
    }


    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

        // Both the image view's request and the stored single-image target are cleared, so a
        // pending load can't write into a holder that is being reused.
        if (holder instanceof PostViewHolder) {
            XCRoundRectImageView iv = ((PostViewHolder) holder).oneImage;
            Glide.with(BaseApplication.getContext()).clear(iv);
            Glide.with(BaseApplication.getContext()).clear(((PostViewHolder) holder).oneImageTarget);
            ((PostViewHolder) holder).oneImageTarget = null;
        }
    }

    //刷新点赞状态显示
    private void updatePraiseView(ImageView icon, TextView text, boolean state) {
        // When AppUtils.getOppoVivoChanne() is true, the label stays textColor9 in both states and
        // only the "small1" icons change. Otherwise a praised post gets the red label and the
        // alternate icon set.
        if (AppUtils.getOppoVivoChanne()) {
            text.setTextColor(AppUtils.getColor(AppResources.ColorRes.textColor9));
            if (state) {
                icon.setBackgroundResource(AppResources.DrawableRes.find_icon_zan_yes_small1);
            } else {
                icon.setBackgroundResource(AppResources.DrawableRes.find_icon_zan_none_small1);
            }
        } else {
            if (state) {
                icon.setBackgroundResource(AppResources.DrawableResAlt.find_icon_zan_yes_small);
                text.setTextColor(Color.parseColor("#E61D08"));
            } else {
                icon.setBackgroundResource(AppResources.DrawableResAlt.find_icon_zan_none_small);
                text.setTextColor(AppUtils.getColor(AppResources.ColorRes.textColor9));
            }
        }
    }

    //刷新赞的显示
    private void updatePraiseCount(TextView text, int count) {
        // Zero shows the word label instead of a number, and anything above 99 is capped as "99+".
        // For example, 150 shows "99+" and 42 shows "42".
        if (count == 0) {
            text.setText("点赞");
        } else if (count > 99) {
            text.setText("99+");
        } else {
            text.setText(count + "");
        }
    }

    //刷新评论的显示
    private void updateCommentCount(TextView text, int count) {
        // Uses the same rules as the praise counter, with the comment word as the zero label.
        if (count == 0) {
            text.setText("评论");
        } else if (count > 99) {
            text.setText("99+");
        } else {
            text.setText(count + "");
        }
    }

    public void removePost(int position) {
        // Positions at or past the end are ignored; otherwise the whole list is refreshed, not
        // just the removed row.
        if (position < posts.size()) {
            posts.remove(position);
            notifyDataSetChanged();
        }
    }

    public void updatePraise(int position, int state) {
        if (position >= posts.size()) {
            return;
        }
        FindModulePostInfoBean post = posts.get(position);
        // If the state already matches, nothing changes and no refresh happens, so repeated calls
        // don't double-count. Any state other than 1 counts as unpraising and decrements.
        if (post.getPraiseState() != state) {
            int count = post.getPraiseCount();
            if (state == 1) {
                post.setPraiseState(1);
                post.setPraiseCount(count + 1);
            } else {
                post.setPraiseState(0);
                post.setPraiseCount(count - 1);
            }
            notifyDataSetChanged();
        }
    }

    public void replacePosts(List<FindModulePostInfoBean> posts) {
        this.posts.clear();
        // A null argument just empties the list.
        if (posts != null) {
            this.posts.addAll(posts);
        }
        notifyDataSetChanged();
    }

    public void addPosts(List<FindModulePostInfoBean> posts) {
        // Appends after the existing posts; the argument must not be null, since ArrayList.addAll
        // rejects null.
        this.posts.addAll(posts);
        notifyDataSetChanged();
    }

    /**
     * The adapter calls these from the row click handlers in onBindViewHolder, and the whole
     * listener is also passed to each row's TopicAdapter2.
     */
    public interface PostActionListener {
        void onReceiveClick();

        void onContentClick(int position, String id);

        void onPraiseClick(int position, String id, int state);

        void onJumpClick(int jumpType, String productId, String domainName);

        void onTopicClick(String topic);

        void onCommentClick(int position, String id);

        void delete(int position, String id);
    }

    /**
     * This field is read when a tap happens; while it is null, taps are ignored, except that a
     * praise tap still toggles locally.
     */
    private PostActionListener actionListener;

    public void setActionListener(PostActionListener actionListener) {
        this.actionListener = actionListener;
    }

    class PostViewHolder extends RecyclerView.ViewHolder {
        private ImageView headIcon;
        private TextView contentText;
        private TextView contentMoreText;
        private RecyclerView imageGrid;
        private RecyclerView topicList;
        private ImageView talkIcon;
        private TextView talkCountText;
        private ImageView zanIcon;
        private TextView zanCountText;
        private XCRoundRectImageView oneImage;
        /**
         * This field holds the pending single-image load for this holder, so it can be cleared on
         * rebind or recycle.
         */
        private SimpleTarget<Bitmap> oneImageTarget;
        private TextView timeText;
        private TextView nameText;
        private LinearLayout contentLayout;
        private LinearLayout zanLayout;
        private LinearLayout talkLayout;
        private TextView deleteText;
        private View dividerLine;
        private ImageView receiveIcon;
        private ImageView guanIcon;
        private ImageView jingIcon;
        private TextView courseTypeText;

        public PostViewHolder(final View itemView) {
            super(itemView);
            headIcon = (ImageView) itemView.findViewById(AppResources.IdRes.ivHeadIcon_findViewHolder);
            contentText = (TextView) itemView.findViewById(AppResources.IdRes.tvContent_findViewHolder);
            contentMoreText = (TextView) itemView.findViewById(AppResources.IdRes.tvContentMore_findViewHolder);
            imageGrid = (RecyclerView) itemView.findViewById(AppResources.IdRes.recyclerView_findFragment);
            topicList = itemView.findViewById(AppResources.IdRes.recyclerViewHuaTi_findFragment);

            // The 8dp spacing is added once when the holder is created, so rebinding doesn't stack
            // more decorations.
            imageGrid.addItemDecoration(new SpacingItemDecoration(AppUtils.dip2px(8), AppUtils.dip2px(8)));
            FindHelper.configureRecyclerView(imageGrid);

            talkIcon = itemView.findViewById(AppResources.IdRes.ivTalk_findViewHolder);
            talkCountText = itemView.findViewById(AppResources.IdRes.tvTalkCount_findViewHolder);

            zanIcon = (ImageView) itemView.findViewById(AppResources.IdRes.ivZan_findViewHolder);
            zanCountText = (TextView) itemView.findViewById(AppResources.IdRes.tvZanCount_findViewHolder);
            oneImage = (XCRoundRectImageView) itemView.findViewById(AppResources.IdRes.ivOneImg_moduleFindFindViewHolder);
            timeText = (TextView) itemView.findViewById(AppResources.IdRes.tvTime_findViewHolder);
            nameText = (TextView) itemView.findViewById(AppResources.IdRes.tvName_findViewHolder);
            contentLayout = (LinearLayout) itemView.findViewById(AppResources.IdRes.linearModuleFindFindViewHolder);
            zanLayout = (LinearLayout) itemView.findViewById(AppResources.IdRes.linearZanParent_moduleFindFindViewHolder);
            talkLayout = (LinearLayout) itemView.findViewById(AppResources.IdRes.linearTalkParent_moduleFindFindViewHolder);
            deleteText = (TextView) itemView.findViewById(AppResources.IdRes.tvDelete_moduleFindFindViewHolder);
            dividerLine = itemView.findViewById(AppResources.IdRes.viewLine_moduleFindFindViewHolder);
            receiveIcon = itemView.findViewById(AppResources.IdRes.ivReceive_moduleFindFindViewHolder);
            guanIcon = itemView.findViewById(AppResources.IdRes.ivGuan_findViewHolder);
            jingIcon = itemView.findViewById(AppResources.IdRes.ivJing_findViewHolder);
            courseTypeText = itemView.findViewById(AppResources.IdRes.module_find_course_type);
        }
    }


    public void reset() {
    }
}
