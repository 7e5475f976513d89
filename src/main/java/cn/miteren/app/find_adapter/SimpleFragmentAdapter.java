/*
 * Pages a fixed list of fragments given at construction; the list is held by reference, and
 * getItem returns the fragment at each position.
 */
package cn.miteren.app.find_adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class SimpleFragmentAdapter extends FragmentPagerAdapter {

	private List<Fragment> fragments;

	public SimpleFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
