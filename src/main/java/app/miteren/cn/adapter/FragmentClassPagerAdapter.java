/*
 * Builds view pager pages from fragment class names, one page per name. Each fragment is created
 * through Fragment.instantiate with no arguments.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class FragmentClassPagerAdapter extends FragmentPagerAdapter
{

    private String[] classNames;

    private Context context;

    public FragmentClassPagerAdapter(Context context,FragmentManager fm,String []classNames) {
        super(fm);
        this.context = context;
        this.classNames=classNames;
    }

    @Override
    public int getCount() {
        return classNames.length;
    }

    @Override
    public Fragment getItem(int position)
    {
        // FragmentPagerAdapter calls this only when the fragment manager holds no fragment for the
        // position yet.
        Fragment fragment = Fragment.instantiate(context, classNames[position]);
        return fragment;
    }

}
