/*
 * Hosts a list of coupons for one page position. onCreate reads the position from the arguments,
 * and onViewCreated builds a CouponAdapter for that position and attaches it to the list.
 * setCoupons later pushes data into that adapter and redraws, so it works only after onViewCreated
 * has created the adapter.
 */
package app.miteren.cn.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.miteren.cn.adapter.CouponAdapter;
import app.miteren.cn.bean.CouponsBean;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

public class CouponsFragment extends Fragment {
    private int position = 0;
    private View rootView;
    private CouponAdapter adapter;
    private CouponsBean coupons;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before the fragment is created; a Bundle with no "position" key
        // yields 0.
        position = getArguments().getInt("position");
        DebugLog.logInfo("Fragment position::" + position);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = UIUtils.inflate(R.layout.fragment_coupons);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ListView lv = (ListView) view.findViewById(R.id.fragment_coupons_lv);
        adapter = new CouponAdapter(getActivity(), position);
        lv.setAdapter(adapter);
    }

    public void setCoupons(CouponsBean coupons) {
        this.coupons = coupons;
        adapter.setCoupons(coupons);
        adapter.notifyDataSetChanged();
    }
}
