/*
 * Pages a list of fragments and remembers which one is in front. setFragments swaps in a new list.
 * clearFragments removes the fragments already added under this pager's tags, so the base class
 * asks getItem for new ones instead of reattaching the old ones. getItemPosition marks
 * FindIssueFragment pages as gone, so they are rebuilt on every data change.
 */
package cn.miteren.app.find_adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import cn.miteren.app.find.FindIssueFragment;

import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter {

	/**
	 * 显示的fragment
	 */
	private List<Fragment> fragments;
	/**
	 * Set by setPrimaryItem; it stays null until the pager has chosen a primary page.
	 */
	private Fragment currentFragment;
	private FragmentManager fragmentManager;

	/**
	 * 用于移除fragment的事务
	 */
	private FragmentTransaction transaction;

	public FragmentTabAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		fragmentManager = fm;
		this.fragments = fragments;
	}

	public void setFragments(List<Fragment> newFragments) {
		fragments = newFragments;
		notifyDataSetChanged();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.size() > 0 ? fragments.get(position) : null;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment fragment = (Fragment) super.instantiateItem(container, position);
		return fragment;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		currentFragment = (Fragment) object;
		super.setPrimaryItem(container, position, object);
	}

	/**
	 * 获取当前显示的fragment
	 *
	 * @return
	 */
	public Fragment getCurrentFragment() {
		return currentFragment;
	}

	/**
	 * 清除当前所有的fragment
	 */
	public void clearFragments(ViewGroup container) {

		if (transaction == null) {
			transaction = fragmentManager.beginTransaction();
		}

		for (int i = 0; i < fragments.size(); i++) {
			final long itemId = getItemId(i);
			// Rebuilds the tag that FragmentPagerAdapter gives each page from the container id and
			// the item id, so container must be the same pager view.
			String tag = fragmentTag(container.getId(), itemId);
			final Fragment fragment = fragmentManager.findFragmentByTag(tag);

			if (fragment != null) {
				transaction.remove(fragment);
			}
		}

		// Runs the removals at once, even after state has been saved; the field is then reset
		// because a committed transaction cannot be reused.
		transaction.commitNowAllowingStateLoss();
		transaction = null;

	}

	private static String fragmentTag(int viewId, long id) {
		return "android:switcher:" + viewId + ":" + id;
	}

	@Override
	public int getItemPosition(Object object) {
		if (object instanceof FindIssueFragment) {
			return POSITION_NONE;
		} else {
			// Other fragments keep their positions and are not recreated.
			return super.getItemPosition(object);
		}
	}
}
