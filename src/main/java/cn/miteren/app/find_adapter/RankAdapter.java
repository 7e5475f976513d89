/*
 * Renders question items as ranked rows that show the question text and a badge for positions 0 to
 * 2. Binding goes from convert through bindRank to bindRankItem, and createHolder inflates one of
 * two layouts based on a channel check in AppUtils. bindRankItem first sets a default badge image.
 * Only when that same channel check is true does it replace the image with a background badge and
 * style the text background, so the two steps must stay in this order.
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

public class RankAdapter extends BaseRecyclerAdapter {

    public RankAdapter(Context context) {
        super(context);
    }

    public void bindRank(BaseViewHolder holder, FindModuleIssueBean bean, final int position) {
        if (bean == null) return;
        // Holders of another type and null beans are skipped without changing the row.
        if (holder instanceof RankViewHolder) {
            bindRankItem((RankViewHolder) holder, bean, position);
        }
    }

    private void bindRankItem(RankViewHolder holder, final FindModuleIssueBean model, final int position) {
        // Default badges are chosen by position; for example, position 5 falls to the last case
        // and hides the badge.
        if (position == 0) {
            holder.rankImg.setVisibility(View.VISIBLE);
            holder.rankImg.setImageDrawable(ContextCompat.getDrawable(context, AppResources.DrawableResAlt.module_find_ask_rank_first));
        } else if (position == 1) {
            holder.rankImg.setVisibility(View.VISIBLE);
            holder.rankImg.setImageDrawable(ContextCompat.getDrawable(context, AppResources.DrawableResAlt.module_find_ask_rank_second));
        } else if (position == 2) {
            holder.rankImg.setVisibility(View.VISIBLE);
            holder.rankImg.setImageDrawable(ContextCompat.getDrawable(context, AppResources.DrawableResAlt.module_find_ask_rank_third));
        } else {
            holder.rankImg.setVisibility(View.GONE);
        }

        // Empty or null content clears the TextView.
        if (!TextUtils.isEmpty(model.getWendaContent())) {
            StringBuilder builder = new StringBuilder()
                    .append(model.getWendaContent());

            holder.textView.setText("" + builder.toString());
        } else {
            holder.textView.setText("");
        }

        // Only this channel overrides the default step: the badge moves to the background and the
        // image set above is cleared. In every other channel the first step's image stays and the
        // text layout background is never touched.
        if (AppUtils.getOppoVivoChanne()) {
            if (position == 0) {
                holder.rankImg.setVisibility(View.VISIBLE);
                holder.rankImg.setBackgroundResource(AppResources.DrawableRes.module_find_ask_rank_first1);
                holder.textLayout.setBackgroundResource(AppResources.DrawableRes.module_find_ask_rank_first_bg1);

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
                // Rows at position 3 or later reset the text background to white, so a recycled
                // row drops any top-three background.
                holder.textLayout.setBackgroundColor(AppUtils.getColor(AppResources.ColorRes.white));
                holder.rankImg.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void convert(BaseViewHolder holder, Object item, int position) {
        // The cast throws ClassCastException for items that are not FindModuleIssueBean.
        bindRank(holder, (FindModuleIssueBean) item, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        // The layout is chosen by the same channel check as bindRankItem, so the channel's own
        // layout is paired with the branch that styles it.
        return new RankViewHolder(inflater.inflate(
                AppUtils.getOppoVivoChanne()?
                        AppResources.LayoutRes.module_find_item_everyone_ask_layout1:
                        AppResources.LayoutRes.module_find_item_everyone_ask_layout,
                parent,
                false));
    }

    /**
     * Both layouts are expected to hold the badge and text ids; textLayout is used only in the
     * channel branch.
     */
    class RankViewHolder extends BaseViewHolder {
        private ImageView rankImg;
        private TextView textView;
        private RelativeLayout textLayout;

        public RankViewHolder(View view) {
            super(view);

            rankImg = (ImageView) view.findViewById(AppResources.IdRes.mfieal_rank_img);
            textView = (TextView) view.findViewById(AppResources.IdRes.mfieal_text_view);
            textLayout = (RelativeLayout) view.findViewById(AppResources.IdRes.mfieal_text_view_rl);
        }
    }
}
