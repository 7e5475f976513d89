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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setId(View.generateViewId());
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            int status = getArguments() == null ? 1 : getArguments().getInt("status", 1);
            getChildFragmentManager().beginTransaction()
                    .add(view.getId(), ZJKClassHourFragment.newInstance(status))
                    .commit();
        }
    }
}
