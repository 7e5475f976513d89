/*
 * Renders question items (FindModuleIssueBean) as ranked rows whose layout and rank badge depend
 * on which channel check in AppUtils is true. The RecyclerView calls onCreateViewHolder, which
 * hands off to createHolder to inflate a layout. It also calls convert, which casts the item and
 * passes it through bindRank to bindRankItem. createHolder and bindRankItem test the channel
 * checks in the same order and act on the first one that is true, which keeps each inflated layout
 * paired with its styling branch. Only positions 0, 1 and 2 show a badge.
 */
package cn.miteren.app.find_adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseRecyclerAdapter;
import app.miteren.cn.utils.AppUtils;

import cn.miteren.app.AppResources;
import cn.miteren.app.find_bean.FindModuleIssueBean;

public class ChannelRankAdapter  extends BaseRecyclerAdapter {

    public ChannelRankAdapter(Context context) {
        super(context);
    }

    public void bindRank(BaseViewHolder holder, FindModuleIssueBean bean, final int position) {
        if (bean == null) return;
        // A holder of any other type, or a null bean above, is skipped, and the row keeps whatever
        // it showed before.
        if (holder instanceof ChannelRankViewHolder) {
            bindRankItem((ChannelRankViewHolder) holder, bean, position);
        }
    }

    private void bindRankItem(ChannelRankViewHolder holder, final FindModuleIssueBean model, final int position) {
        // Empty or null content clears the TextView.
        if (!TextUtils.isEmpty(model.getWendaContent())) {
            StringBuilder builder = new StringBuilder()
                    .append(model.getWendaContent());

            holder.textView.setText("" + builder.toString());
        } else {
            holder.textView.setText("");
        }

        // Channel branches are tried in the same order as in createHolder. If the first and second
        // checks are both true, only this branch runs and the row uses the first layout.
        if (AppUtils.getOppoVivoChanne()) {
            if (position == 0) {
                holder.rankImg.setVisibility(View.VISIBLE);
                holder.rankImg.setBackgroundResource(AppResources.DrawableRes.module_find_ask_rank_first1);
                holder.textLayout.setBackgroundResource(AppResources.DrawableRes.module_find_ask_rank_first_bg1);

                // In this branch the badge is the background resource; clearing the image drawable
                // leaves only that background visible.
                holder.rankImg.setImageDrawable(null);
            } else if (position == 1) {
                holder.textLayout.setBackgroundResource(AppResources.DrawableRes.module_find_ask_rank_second_bg1);
                holder.rankImg.setVisibility(View.VISIBLE);
                holder.rankImg.setBackgroundResource(AppResources.DrawableRes.module_find_ask_rank_second1);

                holder.rankImg.setImageDrawable(null);

            } else if (position == 2) {
                holder.textLayout.setBackgroundResource(AppResources.DrawableRes.module_find_ask_rank_third_bg1);
                holder.rankImg.setVisibility(View.VISIBLE);
                holder.rankImg.setBackgroundResource(AppResources.DrawableRes.module_find_ask_rank_third1);

                holder.rankImg.setImageDrawable(null);

            } else {
                // Rows are recycled, so a row at position 3 or later must reset its text
                // background to white, or it could keep a top-three background from an earlier
                // bind.
                holder.textLayout.setBackgroundColor(AppUtils.getColor(AppResources.ColorRes.white));
                holder.rankImg.setVisibility(View.GONE);
            }
        } else if(AppUtils.getOppoVivoTJChanne()){
            if (position == 0) {
                holder.rankImg.setVisibility(View.VISIBLE);
                holder.rankImg.setImageDrawable(ContextCompat.getDrawable(context, AppResources.DrawableResAlt.module_find_ask_rank_first_tj));
            } else if (position == 1) {
                holder.rankImg.setVisibility(View.VISIBLE);
                holder.rankImg.setImageDrawable(ContextCompat.getDrawable(context, AppResources.DrawableResAlt.module_find_ask_rank_second_tj));
            } else if (position == 2) {
                holder.rankImg.setVisibility(View.VISIBLE);
                holder.rankImg.setImageDrawable(ContextCompat.getDrawable(context, AppResources.DrawableResAlt.module_find_ask_rank_third_tj));
            } else {
                holder.rankImg.setVisibility(View.GONE);
            }
        }else if(AppUtils.getOppoVivoJZ1Channe()){
            if (position == 0) {
                holder.rankImg.setVisibility(View.VISIBLE);
                holder.rankImg.setImageDrawable(ContextCompat.getDrawable(context, AppResources.DrawableResAlt.module_find_ask_rank_first_jz1));
            } else if (position == 1) {
                holder.rankImg.setVisibility(View.VISIBLE);
                holder.rankImg.setImageDrawable(ContextCompat.getDrawable(context, AppResources.DrawableResAlt.module_find_ask_rank_second_jz1));
            } else if (position == 2) {
                holder.rankImg.setVisibility(View.VISIBLE);
                holder.rankImg.setImageDrawable(ContextCompat.getDrawable(context, AppResources.DrawableResAlt.module_find_ask_rank_third_jz1));
            } else {
                holder.rankImg.setVisibility(View.GONE);
            }
        } else {
            if (position == 0) {
                holder.rankImg.setVisibility(View.VISIBLE);
                holder.rankImg.setImageDrawable(ContextCompat.getDrawable(context, AppResources.DrawableResAlt.module_find_ask_rank_first_jijin));
            } else if (position == 1) {
                holder.rankImg.setVisibility(View.VISIBLE);
                holder.rankImg.setImageDrawable(ContextCompat.getDrawable(context, AppResources.DrawableResAlt.module_find_ask_rank_second_jijin));
            } else if (position == 2) {
                holder.rankImg.setVisibility(View.VISIBLE);
                holder.rankImg.setImageDrawable(ContextCompat.getDrawable(context, AppResources.DrawableResAlt.module_find_ask_rank_third_jijin));
            } else {
                holder.rankImg.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void convert(BaseViewHolder holder, Object item, int position) {
        // The cast throws ClassCastException if the adapter holds anything other than
        // FindModuleIssueBean; a null item passes through and is dropped in bindRank.
        bindRank(holder, (FindModuleIssueBean) item, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching it to the RecyclerView.
        return new ChannelRankViewHolder(inflater.inflate(
                AppUtils.getOppoVivoChanne()?
                        AppResources.LayoutRes.module_find_item_everyone_ask_layout1:
                        AppUtils.getOppoVivoTJChanne()?
                                AppResources.LayoutRes.module_find_item_everyone_ask_layout_tj:
                                AppResources.LayoutRes.module_find_item_everyone_ask_layout_jz1,
                parent,
                false));
    }

    /**
     * Every layout that createHolder can inflate is expected to contain these three ids, because
     * findViewById returns null for a missing one and the bind code uses these fields.
     */
    class ChannelRankViewHolder extends BaseViewHolder {
        private ImageView rankImg;
        private TextView textView;
        private RelativeLayout textLayout;

        public ChannelRankViewHolder(View view) {
            super(view);

            rankImg = (ImageView) view.findViewById(AppResources.IdRes.mfieal_rank_img);
            textView = (TextView) view.findViewById(AppResources.IdRes.mfieal_text_view);
            textLayout = (RelativeLayout) view.findViewById(AppResources.IdRes.mfieal_text_view_rl);
        }
    }
}
