/*
 * Pages a replaceable list of fragments in a ViewPager and remembers which fragment is the current
 * primary page. It can also remove every fragment it added from the FragmentManager.
 * removeFragments finds them by rebuilding the tag FragmentPagerAdapter gives each fragment, so it
 * must receive the pager's own container.
 */
package app.miteren.cn.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class TabFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();
    private Fragment currentFragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;

    public TabFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        fragmentManager = fm;
        this.fragments = fragments;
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
        return super.instantiateItem(container, position);
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    /**
     * The pager calls this with the page it shows; getCurrentFragment returns null until the first
     * call.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        currentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }

    public Fragment getCurrentFragment(){
        return currentFragment;
    }

    public void removeFragments(ViewGroup container){
        if (transaction==null)
            transaction = fragmentManager.beginTransaction();
        // getItemId is not overridden, so it returns the position and the tags match those
        // FragmentPagerAdapter created; fragments never added are skipped.
        for (int i = 0; i < fragments.size(); i++) {
            long itemId = getItemId(i);
            String name = makeFragmentTag(container.getId(),itemId);
            Fragment fragment=fragmentManager.findFragmentByTag(name);
            if (fragment!=null)
                transaction.remove(fragment);

        }
        // Commits immediately and tolerates saved state; transaction is then cleared so the next
        // call begins a fresh one.
        transaction.commitNowAllowingStateLoss();
        transaction = null;
    }

    private static String makeFragmentTag(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }
}
