/*
 * A ListView that inflates the header_estimate layout in its constructor and adds it as a header
 * row. Its name, star text, rating bar and mark views are exposed as public fields for callers to
 * fill. Because the header is added at construction, it is already in place before any setAdapter
 * call.
 */
package app.miteren.cn.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

public class EstimateListView extends ListView {

	/**
	 * Each field is looked up from the header id that has the same digit, from 0 to 3.
	 */
	public TextView name0View;
	public TextView name1View;
	public TextView name2View;
	public TextView name3View;

	public TextView star0TextView;
	public TextView star1TextView;
	public TextView star2TextView;
	public TextView star3TextView;

	public RatingBar star0Bar;
	public RatingBar star1Bar;
	public RatingBar star2Bar;
	public RatingBar star3Bar;

	public TextView mark0View;
	public TextView mark1View;
	public TextView mark2View;
	public TextView mark3View;

	public EstimateListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The header is inflated through UIUtils rather than with the constructor's context.
		View header = UIUtils.inflate(R.layout.header_estimate);
		name0View = (TextView) header.findViewById(R.id.headerName0);
		name1View = (TextView) header.findViewById(R.id.headerName1);
		name2View = (TextView) header.findViewById(R.id.headerName2);
		name3View = (TextView) header.findViewById(R.id.headerName3);
		star0TextView = (TextView) header.findViewById(R.id.headerstar_tv0);
		star1TextView = (TextView) header.findViewById(R.id.headerstar_tv1);
		star2TextView = (TextView) header.findViewById(R.id.headerstar_tv2);
		star3TextView = (TextView) header.findViewById(R.id.headerstar_tv3);
		
		star0Bar = (RatingBar) header.findViewById(R.id.headerstar0);
		star1Bar = (RatingBar) header.findViewById(R.id.headerstar1);
		star2Bar = (RatingBar) header.findViewById(R.id.headerstar2);
		star3Bar = (RatingBar) header.findViewById(R.id.headerstar3);
		
		mark0View = (TextView) header.findViewById(R.id.headermarkName0);
		mark1View = (TextView) header.findViewById(R.id.headermarkName1);
		mark2View = (TextView) header.findViewById(R.id.headermarkName2);
		mark3View = (TextView) header.findViewById(R.id.headermarkName3);

		addHeaderView(header);

	}

	/**
	 * Both shorter constructors chain to the three-argument one, so every instance gets the
	 * header.
	 */
	public EstimateListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	public EstimateListView(Context context) {
		this(context, null);
	}


}
