package app.miteren.cn.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical LinearLayoutManager used by the note, history and option lists.
 * The option list of a question (NewTestPaperFragment.refreshAndScroll) notifies its option and analysis
 * rows as changed while the analysis row comes or goes, so it lays out without a predictive pre-layout.
 */
public class ScrollLinearLayoutManager extends LinearLayoutManager {

    public ScrollLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
