/*
 * Lists collected questions in a RecyclerView, optionally followed by one "look all" footer row.
 * Each question row shows the class name, question type, content and collect time with
 * theme-tinted icons, plus a test button whose look depends on the question's status. Both row
 * kinds report clicks through the same OnLatestItemClick listener, and its first argument tells
 * the footer from a question. setData swaps the list and the footer flag without notifying the
 * adapter, so the caller has to refresh it.
 */
package app.miteren.cn.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.miteren.cn.bean.LatestCollectBean.LatestCollectData.LatestCollectList;
import app.miteren.cn.interf.OnLatestItemClick;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.List;

public class LatestCollectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<LatestCollectList> collectList;
    private OnLatestItemClick itemClickListener;
    /**
     * When true, one extra footer row follows the last question.
     */
    private boolean showLookAll;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 2 marks the footer; every other type gets a question row.
        if (viewType == 2) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_latest_collect_lookall, parent, false);
            return new LookAllViewHolder(inflate);
        }
        return new QuestionViewHolder(UIUtils.inflate(R.layout.item_latest_collect_question));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof QuestionViewHolder) {
            QuestionViewHolder questionViewHolder = (QuestionViewHolder) holder;
            final LatestCollectList collectData = collectList.get(position);
            questionViewHolder.titleText.setText("" + collectData.ClassName);
            questionViewHolder.titleText.setCompoundDrawables(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.latest_collect_test), R.attr.colorTheme), null, null, null);
            questionViewHolder.typeText.setText(collectData.QuestionType);
            questionViewHolder.typeText.setCompoundDrawables(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.latest_collect_type), R.attr.colorTheme), null, null, null);
            questionViewHolder.contentText.setText(collectData.QuestionContent);
            questionViewHolder.dateText.setText(collectData.CollectTime);
            // Restore the active background, color and icon first, because a recycled holder may
            // still show the expired styling.
            questionViewHolder.startTestButton.setCompoundDrawables(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.latest_collect_start_button), R.attr.colorTheme), null, null, null);
            questionViewHolder.startTestButton.setBackgroundResource(R.drawable.item_new_version_default);
            questionViewHolder.startTestButton.setTextColor(UIUtils.getColor(R.color.colorAccount));
            // Status 0 draws the button as expired, with a gray background, no icon and the label
            // 试题已过期 (question expired). The click listener is still attached and passes that
            // status on.
            if (collectData.QuestionStatus == 0) {
                questionViewHolder.startTestButton.setBackgroundResource(R.drawable.no_click_btn_bg);
                questionViewHolder.startTestButton.setTextColor(UIUtils.getColor(R.color.color_9));
                questionViewHolder.startTestButton.setCompoundDrawables(null, null, null, null);
                questionViewHolder.startTestButton.setText("试题已过期");
            } else {
                questionViewHolder.startTestButton.setText("测试");
            }
            // The listener is replaced on each bind so it captures this row's question; it reports
            // false, the question ID and the status.
            questionViewHolder.startTestButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.latestItemClick(false, collectData.QuestionID, collectData.QuestionStatus);
                    }
                }
            });
        } else {
            final LookAllViewHolder lookAllViewHolder = (LookAllViewHolder) holder;
            lookAllViewHolder.lookAllText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // A footer click reports true, no question ID and status 1.
                        itemClickListener.latestItemClick(true, null, 1);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Example: 5 questions with showLookAll true give 6 rows. A null list gives 0 rows even
        // when the flag is set.
        return collectList == null ? 0 : collectList.size() + (showLookAll ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at position collectList.size(), index 5 for 5 questions; other positions
        // fall back to the default type 0.
        if (showLookAll && (position == collectList.size()))
            return 2;
        return super.getItemViewType(position);
    }

    public void setData(List<LatestCollectList> data, boolean showAll) {
        // The caller's list is kept by reference, not copied, and nothing is refreshed here.
        collectList = data;
        showLookAll = showAll;
    }

    public void setOnItemClickListener(OnLatestItemClick listener) {
        this.itemClickListener = listener;
    }

    class QuestionViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView typeText;
        public TextView contentText;
        public TextView dateText;
        public TextView startTestButton;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.latest_collect_title);
            typeText = (TextView) itemView.findViewById(R.id.latest_collect_type);
            contentText = (TextView) itemView.findViewById(R.id.latest_collect_content);
            dateText = (TextView) itemView.findViewById(R.id.latest_collect_date);
            startTestButton = (TextView) itemView.findViewById(R.id.latest_collect_start_test);
        }
    }

    class LookAllViewHolder extends RecyclerView.ViewHolder {
        public TextView lookAllText;

        public LookAllViewHolder(View itemView) {
            super(itemView);
            lookAllText = (TextView) itemView.findViewById(R.id.latest_collect_lookall_textview);
        }
    }
}
