/*
 * Pages through a test paper with one NewTestPaperFragment per position, each created by
 * newInstance when requested; the page count comes from setCount.
 */
package app.miteren.cn.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import app.miteren.cn.fragment.NewTestPaperFragment;

public class TestPaperPagerAdapter extends FragmentStatePagerAdapter {
    private int count;

    public TestPaperPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return NewTestPaperFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        // A negative count shows no pages.
        return count > 0 ? count : 0;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
