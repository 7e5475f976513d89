/*
 * Renders a chat record in a RecyclerView, with optional header views placed before it. Positions
 * below headers.size() are headers; every later position maps to messages at position minus the
 * header count. A message is drawn either as a notice card, when extendStatus is 4 and it carries
 * a TecentShowOptBean, or as a line of HTML with a grey name prefix and coloured content, where
 * bracketed emoji tokens become inline images. Taps reach the adapter's own onClick, which passes
 * the message index stored in the view tag to an OnRecyclerViewItemClickListener. The username
 * field, refreshed from SpUtils during binding, decides which messages get the own-name colour.
 */
package app.miteren.cn.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.bean.TecentShowOptBean;
import app.miteren.cn.bean.UserContentBean;
import app.miteren.cn.interf.OnRecyclerViewItemClickListener;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of the message record
 *
 */

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener {

    /**
     * Replaced by a shallow copy in updateMessages; read by index in onBindViewHolder and for the
     * item count.
     */
    private ArrayList<UserContentBean> messages;
    private List<String> emojiList = new ArrayList<>();

    private String username;

    private boolean enabled;

    private OnRecyclerViewItemClickListener itemClickListener;

    /**
     * Each header is added with viewType 2. Header rows report the first header's type, and
     * onCreateViewHolder builds header holders from the first header's view.
     */
    private List<HeaderItem> headers = new ArrayList<>();

    public MessageAdapter(ArrayList<UserContentBean> messages) {
        this.messages = messages;
        emojiList = UIUtils.initEmoj(emojiList);
    }

    /**
     * Does not notify the RecyclerView; the header appears once the adapter is next refreshed.
     */
    public void addHeader(View view) {
        HeaderItem item = new HeaderItem();
        item.view = view;
        item.viewType = 2;
        headers.add(item);
    }

    /**
     * set item click listener
     *
     * @param itemClickListener
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 2 marks a header row. Message rows have the default type from super.getItemViewType
        // and get a freshly inflated item_message layout.
        if (viewType == 2) {
            return new HeaderViewHolder(headers.get(0).view);
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, null);
        MessageViewHolder holder = new MessageViewHolder(itemView);
        // The adapter itself is the click listener of every message row; the row's tag, set during
        // binding, tells onClick which message was tapped.
        itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Takes the stored "username" whenever it is non-empty and differs from the current field.
        String u = (String) SpUtils.get(UIUtils.getContext(), "username", "");
        if (!TextUtils.isEmpty(u) && !username.equals(u)) {
            username = u;
        }

        // Header views are used as given and need no binding.
        if (position < headers.size()) {
            return;
        }
        MessageViewHolder holder1 = (MessageViewHolder) holder;

        // The tag holds the message index, not the adapter position, so listeners receive an index
        // into messages.
        holder1.itemView.setTag(position - headers.size());
        UserContentBean bean = messages.get(position - headers.size());

        // Notice card: showType 1 gets the green style and the "教师微信" text; any other value gets
        // the red shop style, with 2 showing "购买了 课程商品" and anything else "支付了 商品定金".
        if (bean.extendStatus == 4 && bean.extendContent != null && bean.extendContent instanceof TecentShowOptBean) {// WeChat / purchase / deposit notice
            TecentShowOptBean showBean = (TecentShowOptBean) bean.extendContent;
            holder1.showLayout.setVisibility(View.VISIBLE);
            holder1.messageLayout.setVisibility(View.GONE);
            int showType = showBean.getShowType();
            String nickName = UIUtils.getShengLueName(showBean.getShowNickName());
            if (showType == 1) {
                holder1.showParentLayout.setBackgroundResource(R.drawable.shape_live_wx);
                holder1.showContentText.setTextColor(Color.parseColor("#5DC41A"));
                holder1.showContentText.setText("教师微信");
                holder1.nickNameText.setText(nickName + "     获取了");
                holder1.showIcon.setImageResource(R.mipmap.icon_live_show_wxlogo);
            } else {
                holder1.showParentLayout.setBackgroundResource(R.drawable.shape_live_shop);
                holder1.showContentText.setTextColor(Color.parseColor("#FE695E"));
                holder1.showIcon.setImageResource(R.mipmap.icon_live_show_shop);
                if (showType == 2) {
                    holder1.nickNameText.setText(nickName + "     购买了");
                    holder1.showContentText.setText("课程商品");
                } else {
                    holder1.nickNameText.setText(nickName + "     支付了");
                    holder1.showContentText.setText("商品定金");

                }
            }
        } else {
            holder1.showLayout.setVisibility(View.GONE);
            holder1.messageLayout.setVisibility(View.VISIBLE);
            // Level 1 messages turn web addresses into links. Other levels clear the mask, because
            // a recycled holder may still have it set.
            if (bean.level == 1) {
                holder1.contentText.setAutoLinkMask(Linkify.WEB_URLS);
            } else {
                holder1.contentText.setAutoLinkMask(0);
            }

            // A stored non-empty NickName overrides username; the override then decides the
            // own-message colour below.
            String savedNickName = (String) SpUtils.get(UIUtils.getContext(), "NickName", "");
            if (!TextUtils.isEmpty(savedNickName)) {
                username = savedNickName;
            }

            String prefix;
            // The name and the content are HTML-escaped before being wrapped in font tags, so user
            // text cannot add markup to what Html.fromHtml parses. Square brackets are not
            // escaped, so emoji tokens survive for convertEmoji. Each of the three branches yields
            // the same grey prefix.
            String displayName = TextUtils.htmlEncode(bean.name);
            if (bean.name.equals(username)) {
                prefix = "<font color=#BBBBBB>" + displayName + " : " + "</font>";
            } else if (bean.level == 1) {
                prefix = "<font color=#BBBBBB>" + displayName + " : " + "</font>";
            } else {
                prefix = "<font color=#BBBBBB>" + displayName + " : " + "</font>";
            }
            RelativeLayout.LayoutParams params = null;
            String text;
            String content = TextUtils.isEmpty(bean.content) ? "" : TextUtils.htmlEncode(bean.content);
            // For level other than 3 the line is left-aligned on a transparent background, and the
            // content is red for the user's own name, teal for level 1 and dark grey otherwise.
            // Level 3 is centred in white on the chat_userself_bg bubble, without a name prefix.
            if (bean.level != 3) { // 他人
                params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);


                if (bean.name.equals(username)) {
                    text = prefix + "<font color=#FE5548>" + content + "</font>";
                } else if (bean.level == 1) {
                    text = prefix + "<font color=#028BA2>" + content + "</font>";
                } else {
                    text = prefix + "<font color=#4E4E4E>" + content + "</font>";
                }
                holder1.contentText.setBackgroundColor(Color.parseColor("#00000000"));
            } else {    // 自己
                params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                text = "<font color=#ffffff>" + content + "</font>";
                holder1.contentText.setBackgroundResource(R.drawable.chat_userself_bg);
            }
            // Margins and padding are set on every bind, in dp converted to pixels, so both
            // layouts above share the same spacing.
            params.setMargins(UIUtils.dip2px(10), 0, UIUtils.dip2px(10), UIUtils.dip2px(0));
            holder1.contentText.setPadding(UIUtils.dip2px(8), UIUtils.dip2px(4), UIUtils.dip2px(8), UIUtils.dip2px(4));
            holder1.contentText.setLayoutParams(params);
            // 图片
            if (bean.thumbBitmap == null) {
                text = convertEmoji(text);

                Spanned spanned = Html.fromHtml(text, new Html.ImageGetter() {
                    @Override
                    public Drawable getDrawable(String source) {
                        Drawable drawable = UIUtils.getDrawable(Integer.parseInt(source));
                        return drawable;
                    }
                }, null);
                holder1.contentText.setText(spanned);
                holder1.contentImage.setVisibility(View.GONE);
                holder1.contentText.setVisibility(View.VISIBLE);
            } else {
                holder1.contentImage.setVisibility(View.VISIBLE);
                holder1.contentText.setText(Html.fromHtml(text));
                holder1.contentImage.setImageBitmap(bean.thumbBitmap);
            }
        }
    }

    /**
     * The brackets are escaped because replaceAll takes a regex and "[" opens a character class
     * there. Each of the eighteen known tokens becomes an img tag whose src the ImageGetter in
     * onBindViewHolder reads as a resource id. Bracketed text that matches none of them is left as
     * typed.
     */
    private String convertEmoji(String content) {
        content = content.replaceAll("\\[鲜花\\]", "<img src='2131231761'>");
        content = content.replaceAll("\\[礼物\\]", "<img src='2131231166'>");
        content = content.replaceAll("\\[愤怒\\]", "<img src='2131230845'>");
        content = content.replaceAll("\\[鄙视\\]", "<img src='2131230912'>");
        content = content.replaceAll("\\[伤心\\]", "<img src='2131231035'>");
        content = content.replaceAll("\\[再见\\]", "<img src='2131231169'>");
        content = content.replaceAll("\\[高兴\\]", "<img src='2131231319'>");
        content = content.replaceAll("\\[流汗\\]", "<img src='2131231332'>");
        content = content.replaceAll("\\[无聊\\]", "<img src='2131231586'>");
        content = content.replaceAll("\\[疑问\\]", "<img src='2131231689'>");
        content = content.replaceAll("\\[你好\\]", "<img src='2131231909'>");
        content = content.replaceAll("\\[反对\\]", "<img src='2131230830'>");
        content = content.replaceAll("\\[赞同\\]", "<img src='2131230831'>");
        content = content.replaceAll("\\[鼓掌\\]", "<img src='2131230869'>");

        content = content.replaceAll("\\[太快了\\]", "<img src='2131231690'>");
        content = content.replaceAll("\\[太慢了\\]", "<img src='2131231908'>");
        content = content.replaceAll("\\[值得思考\\]", "<img src='2131231994'>");
        content = content.replaceAll("\\[凋谢\\]", "<img src='2131231760'>");
        return content;
    }

    @Override
    public int getItemCount() {
        // Headers and messages share one position range, headers first.
        return messages.size() + headers.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Message rows fall through to the default view type, which is 0 and not 2.
        if (position < headers.size()) {
            return headers.get(0).viewType;
        }
        return super.getItemViewType(position);
    }

    /**
     * Stores a shallow copy, so later edits to the caller's list are not seen. A null list is
     * ignored, and an empty list replaces the data without any notification. Otherwise the whole
     * data set is signalled as changed, as any number of messages may have come since the last call.
     */
    public void updateMessages(ArrayList<UserContentBean> messages) {
        if (messages != null) {
            try {
                this.messages = (ArrayList<UserContentBean>) messages.clone();
                if (this.messages.size() > 0) {
                    notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Hands the listener the row view and its tag, which is the message index Integer set in
     * onBindViewHolder.
     */
    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, v.getTag());
        }
    }

    /**
     * Does not notify the RecyclerView; the item count shrinks as soon as the headers are cleared.
     */
    public void clearHeaders() {

        if (headers != null && headers.size() > 0) {
            headers.clear();
        }
    }

    class MessageViewHolder extends RecyclerView.ViewHolder {

        public TextView contentText;
        public ImageView contentImage;
        public RelativeLayout rootLayout;
        private RelativeLayout messageLayout;
        private RelativeLayout showLayout;
        private TextView nickNameText;
        private ImageView showIcon;
        private LinearLayout showParentLayout;
        private TextView showContentText;

        public MessageViewHolder(View itemView) {
            super(itemView);
            contentText = (TextView) itemView.findViewById(R.id.chat_content);
            contentImage = (ImageView) itemView.findViewById(R.id.chat_content_image);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.message_rll_rootview);
            messageLayout = (RelativeLayout) itemView.findViewById(R.id.relative_01);
            showLayout = (RelativeLayout) itemView.findViewById(R.id.relative_02);
            nickNameText = (TextView) itemView.findViewById(R.id.tvNickName_messageItem);
            showContentText = (TextView) itemView.findViewById(R.id.tvContent_messageItem);
            showIcon = (ImageView) itemView.findViewById(R.id.ivIcon_messageItem);
            showParentLayout = (LinearLayout) itemView.findViewById(R.id.linearShowParent_messageItem);
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    class HeaderItem {
        public View view;
        public int viewType;
    }

}
