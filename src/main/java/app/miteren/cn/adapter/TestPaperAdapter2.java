/*
 * Shows test papers in a RecyclerView. Each row has the paper's title, how many people have taken
 * it, and a start button. setTestPapers replaces the list, and setOnItemClickListener sets the
 * receiver for start-button presses. The receiver gets the paper's ID, not its position.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.miteren.cn.bean.TestPaper;
import app.miteren.cn.interf.OnRecyclerViewItemClickListener;

import cn.miteren.jlyoutiku.R;

import java.util.List;

public class TestPaperAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<TestPaper> testPapers;
    private Context context;
    private OnRecyclerViewItemClickListener itemClickListener;

    public TestPaperAdapter2(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the item root's layout parameters are not applied by the
        // RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_module2_test, null, false);
        TestPaperViewHolder testPaperViewHolder = new TestPaperViewHolder(itemView);
        return testPaperViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Declared final so the click listener captures the paper bound now. Rebinding the holder
        // installs a new listener for the new paper.
        final TestPaper paper = testPapers.get(position);
        TestPaperViewHolder viewHolder = (TestPaperViewHolder) holder;
        // Concatenating with "" turns a null title into the text "null" instead of throwing.
        viewHolder.nameView.setText("" + paper.Title);
        // For example, a TestCount of 12 shows "12人做过".
        viewHolder.countView.setText(paper.TestCount + "人做过");
        viewHolder.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so a listener set after binding still
                // receives clicks.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, paper.ID);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A list that was never set gives zero rows.
        return testPapers == null ? 0 : testPapers.size();
    }

    public void setTestPapers(List<TestPaper> testPapers) {
        // Does not notify the RecyclerView, so the caller triggers the refresh.
        this.testPapers = testPapers;
    }

    class TestPaperViewHolder extends RecyclerView.ViewHolder {
        TextView nameView, startButton, countView;

        public TestPaperViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.item_module2_testname);
            startButton = (TextView) itemView.findViewById(R.id.item_module2_starttest);
            countView = (TextView) itemView.findViewById(R.id.item_module2_hasdocount);
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


}
