package app.miteren.cn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.TitleIndicator;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment activity with a title indicator over a ViewPager of tabs.
 */
public abstract class IndicatorFragmentActivity extends FragmentActivity implements ViewPager.OnPageChangeListener,
		View.OnClickListener {

	/** 指定当前显示的标签 */
	public static final String TAB_EXTRA = "tab";
	private static final String TAG = "DxFragmentActivity";

	protected TitleIndicator mIndicator;

	public TitleIndicator getIndicator() {
		return mIndicator;
	}

	protected ViewPager mPager;
	protected int mCurTab = 0;
	protected int mLastTab = -1;
	protected ArrayList<TabInfo> mTabs = new ArrayList<TabInfo>();
	protected TabPagerAdapter mAdapter = null;
	/** The Constant EXTRA_QUIT. */
	public static final String	EXTRA_QUIT			= "extra.quit";
	private TitleBar mTitleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(getLayoutId());
		initViews();
		mPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.page_margin_width));
		mPager.setPageMarginDrawable(R.color.white);
	}

	@Override
	protected void onDestroy() {
		mTabs.clear();
		mTabs = null;

		mAdapter.notifyDataSetChanged();
		mAdapter = null;

		mPager.setAdapter(null);
		mPager = null;
		mIndicator = null;
		super.onDestroy();
	}

	/**
	 * Inits the views.
	 */
	private final void initViews() {
		mTitleBar = new TitleBar(this);
		mTitleBar.setTitle("我的优惠券");
		mTitleBar.showBackButton().setOnClickListener(this);
		mCurTab = getDefaultTabIndex(mTabs);
		Intent intent = getIntent();
		if (intent != null) {
			mCurTab = intent.getIntExtra(TAB_EXTRA, mCurTab);
		}
		Log.d(TAG, "mTabs.size() == " + mTabs.size() + ", cur: " + mCurTab);
		mAdapter = new TabPagerAdapter(this, getSupportFragmentManager(), mTabs);
		mPager = (ViewPager) findViewById(R.id.pager);
		mPager.setAdapter(mAdapter);
		mPager.setOnPageChangeListener(this);
		mPager.setOffscreenPageLimit(mTabs.size());
		mIndicator = (TitleIndicator) findViewById(R.id.pagerindicator);
		mIndicator.init(mCurTab, mTabs, mPager);
		mPager.setCurrentItem(mCurTab);
		mLastTab = mCurTab;
	}

	/**
	 * Gets the layout id.
	 *
	 * @return the layout id
	 */
	protected int getLayoutId() {
		return R.layout.titled_fragment_tab_activity;
	}

	protected abstract int getDefaultTabIndex(List<TabInfo> tabList);

	/**
	 * Adds the tab.
	 *
	 * @param tab
	 *            the tab
	 */
	public void addTab(TabInfo tab) {
		mTabs.add(tab);

		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Adds the tabs.
	 *
	 * @param list
	 *            the list
	 */
	public void addTabs(ArrayList<TabInfo> list) {
		mTabs.addAll(list);
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * 标签类 用于描述标签及其控制的窗口.
	 */
	public static class TabInfo implements Parcelable {
		private String title = null;
		private int tabId;
		private int imageResId;
		public boolean pinned = false;
		public Fragment fragment = null;
		public boolean enabled = false;
		public Class fragmentClass = null;

		public TabInfo(int tabId, String title, int imageResId, Class fragmentClass) {
			super();
			this.title = title;
			this.tabId = tabId;
			this.imageResId = imageResId;
			this.fragmentClass = fragmentClass;
		}

		public TabInfo(Parcel data) {
			tabId = data.readInt();
			title = data.readString();
			imageResId = data.readInt();
			enabled = data.readInt() == 1 ? true : false;
		}

		/**
		 * 构造一个标签.
		 *
		 * @param tabId
		 *            the tab id
		 * @param title
		 *            the title
		 * @param fragmentClass
		 *            the fragment class
		 */
		public TabInfo(int tabId, String title, Class fragmentClass) {
			this(tabId, title, 0, fragmentClass);
		}

		/**
		 * Instantiates a new tab info.
		 *
		 * @param tabId
		 *            the tab id
		 * @param title
		 *            the title
		 * @param isClose
		 *            the is close
		 * @param fragmentClass
		 *            the fragment class
		 */
		public TabInfo(int tabId, String title, boolean isClose, Class fragmentClass) {
			this(tabId, title, 0, fragmentClass);
			this.pinned = isClose;
		}

		/**
		 * Gets the tab id.
		 *
		 * @return the tab's id
		 */
		public int getTabId() {
			return tabId;
		}

		/**
		 * Sets the tab id.
		 *
		 * @param id
		 *            the new tab's id
		 */
		public void setTabId(int id) {
			tabId = id;
		}

		/**
		 * Gets the title.
		 *
		 * @return the tab's title
		 */
		public String getTitle() {
			return title;
		}

		/**
		 * Sets the title.
		 *
		 * @param title
		 *            the new title
		 */
		public void setTitle(String title) {
			this.title = title;
		}

		/**
		 * Sets the image res id.
		 *
		 * @param id
		 *            the new image res id
		 */
		public void setImageResId(int id) {
			imageResId = id;
		}

		/**
		 * Gets the image res id.
		 *
		 * @return the tab's image res id
		 */
		public int getImageResId() {
			return imageResId;
		}

		/**
		 * Gets the fragment.
		 *
		 * @return the tab's fragment
		 */
		public Fragment getFragment() {
			if (null == fragment) {
				try {
					fragment = (Fragment) fragmentClass.getConstructor().newInstance();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return fragment;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(tabId);
			dest.writeString(title);
			dest.writeInt(imageResId);
			dest.writeInt(enabled ? 1 : 0);
		}

		public static final Parcelable.Creator<TabInfo> CREATOR = new Creator() {

			@Override
			public Object createFromParcel(Parcel source) {
				return readFromParcel(source);
			}

			@Override
			public Object[] newArray(int size) {
				return createTabInfoArray(size);
			}

			public TabInfo readFromParcel(Parcel source) {
				return new TabInfo(source);
			}

			public TabInfo[] createTabInfoArray(int size) {
				return new TabInfo[size];
			}
		};
	}

	/**
	 * The Class TabPagerAdapter.
	 */
	public class TabPagerAdapter extends FragmentPagerAdapter {

		/** The tabs. */
		ArrayList<TabInfo> tabs = null;

		Context context = null;

		/**
		 * Instantiates a new tab pager adapter.
		 *
		 * @param context
		 *            the context
		 * @param fm
		 *            the fm
		 * @param tabs
		 *            the tabs
		 */
		public TabPagerAdapter(Context context, FragmentManager fm, ArrayList<TabInfo> tabs) {
			super(fm);
			this.tabs = tabs;
			this.context = context;
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;
			if (tabs == null || position >= tabs.size()) { return null; }
			TabInfo tabInfo = tabs.get(position);
			if (tabInfo == null) return null;
			fragment = tabInfo.getFragment();
			return fragment;
		}

		@Override
		public int getCount() {
			if (tabs != null && tabs.size() > 0) { return tabs.size(); }
			return 0;
		}

		/*
		 * (non-Javadoc)
		 *
		 * @see android.support.v4.app.FragmentPagerAdapter#instantiateItem(android.view.ViewGroup,
		 * int)
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			tabs.get(position).fragment = (Fragment) super.instantiateItem(container, position);
			return tabs.get(position).fragment;
		}

		/*
		 * (non-Javadoc)
		 *
		 * @see android.support.v4.view.PagerAdapter#getItemPosition(java.lang.Object)
		 */
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

	}

	/*
	 * (non-Javadoc)
	 *
	 * @see android.support.v4.view.ViewPager.OnPageChangeListener#onPageScrolled(int, float, int)
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		mIndicator.onScrolled(positionOffsetPixels + (mPager.getWidth() + mPager.getPageMargin()) * position);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see android.support.v4.view.ViewPager.OnPageChangeListener#onPageSelected(int)
	 */
	@Override
	public void onPageSelected(int position) {
		mIndicator.onSwitched(position);
		mCurTab = position;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see android.support.v4.view.ViewPager.OnPageChangeListener#onPageScrollStateChanged(int)
	 */
	@Override
	public void onPageScrollStateChanged(int state) {
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			mLastTab = mCurTab;
		}

	}

	/**
	 * Find tab by id.
	 *
	 * @param tabId
	 *            the tab id
	 * @return the tab info
	 */
	protected TabInfo findTabById(int tabId) {
		if (mTabs == null) return null;
		TabInfo second = null;
		int len = mTabs.size();
		for (int i = 0; i < len; i++) {
			second = mTabs.get(i);
			if (second.getTabId() == tabId) return second;
		}
		return null;
	}

	public void selectTabById(int tabId) {
		int len = mTabs.size();
		TabInfo second = null;
		for (int i = 0; i < len; i++) {
			second = mTabs.get(i);
			if (second.getTabId() == tabId) {
				mPager.setCurrentItem(i);
			}
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageview_title_back:
			finish();
			break;

		default:
			break;
		}

	}
}
