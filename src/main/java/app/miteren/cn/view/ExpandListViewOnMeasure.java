/*
 * An ExpandableListView that always asks to be measured as tall as its content, plus a static
 * helper that sets a list's layout height from the summed heights of its leading rows.
 */
package app.miteren.cn.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;

import app.miteren.cn.utils.DebugLog;

public class ExpandListViewOnMeasure  extends ExpandableListView{

	public ExpandListViewOnMeasure(Context context) {
		super(context);
	}
	private float startX, startY;
	private float lastX, lastY;

	public ExpandListViewOnMeasure(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public ExpandListViewOnMeasure(Context context, AttributeSet attrs,
      int defStyle) {
    super(context, attrs, defStyle);
  }
  // 高度不受限制，展开显示全部内容
  @Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MeasureSpec keeps the mode in the top two bits, so the size must fit in the remaining
		// 30; shifting right by 2 gives the largest such size, and AT_MOST with it lets the list
		// measure every row.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	public static void setExpandListHeight(ExpandableListView expandListView,int totleCount) {
		ListAdapter listAdapter = expandListView.getAdapter();
		expandListView.getExpandableListAdapter().getChildrenCount(0);
		if (listAdapter == null) {

			return;
		}
		int totalHeight = 0;
		// Rows are measured with spec 0, which is UNSPECIFIED, so each reports its natural height.
		// The divider term uses the adapter's full count, not totleCount. Example: 3 rows of 40px
		// with a 2px divider and count 3 give 120 + 2*2 = 124.
		for (int i = 0; i < totleCount; i++) {
			View listItem = listAdapter.getView(i, null, expandListView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = expandListView.getLayoutParams();
		params.height = totalHeight
				+ (expandListView.getDividerHeight() * (listAdapter.getCount() - 1));
		DebugLog.logInfo("expand高度："+params.height+";总数:"+(listAdapter.getCount()));
		expandListView.setLayoutParams(params);
	}

}
