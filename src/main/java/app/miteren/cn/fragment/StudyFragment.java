/*
 * Builds a bare FrameLayout whose id is generated once and carried across recreation in the saved
 * state. On first creation it adds a ZJKClassHourFragment into that layout as a child. The id must
 * stay the same because the child fragment manager puts a restored child back into the container
 * with the same id.
 */
package app.miteren.cn.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.miteren.cn.page_module.course.fragment.ZJKClassHourFragment;

/**
 * A study tab page: the chapter lessons of the current subject (ZJKClassHourFragment, status 1
 * unless the arguments carry another "status").
 */
public class StudyFragment extends Fragment {

    private static final String KEY_ROOT_ID = "root_id";

    private int mRootId = View.NO_ID;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        // The saved id is restored before a new one is generated, so a child fragment restored
        // after recreation still finds its container.
        if (mRootId == View.NO_ID && savedInstanceState != null) {
            mRootId = savedInstanceState.getInt(KEY_ROOT_ID, View.NO_ID);
        }
        if (mRootId == View.NO_ID) {
            // generateViewId gives a fresh id that does not clash with resource ids, so two of
            // these pages get different container ids.
            mRootId = View.generateViewId();
        }
        root.setId(mRootId);
        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mRootId != View.NO_ID) {
            outState.putInt(KEY_ROOT_ID, mRootId);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Adds the child only when there is no saved state. After recreation the child fragment
        // manager restores the existing child, and adding another would create a second copy.
        if (savedInstanceState == null) {
            int status = getArguments() == null ? 1 : getArguments().getInt("status", 1);
            getChildFragmentManager().beginTransaction()
                    .add(view.getId(), ZJKClassHourFragment.newInstance(status))
                    .commit();
        }
    }
}
