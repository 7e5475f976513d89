/*
 * Shows a full-screen popup with two linked pickers: the first lists top-level zone names and the
 * second lists the children of the chosen entry. setZoneData stores the list and fills the first
 * column, which fills the second column from entry 0. When the user turns the first picker, the
 * second column is refilled. Confirm reads both picker values, builds a label, hands the ids and
 * the child name to the listener and dismisses. Cancel and the root view only dismiss. zoneData
 * must be set before either column is filled, because populateSecondColumn indexes it directly.
 */
package app.miteren.cn.pop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import app.miteren.cn.bean.ZoneDataBean;
import app.miteren.cn.interf.OnZhenSelectZoneClickListener;
import app.miteren.cn.view.SelectZoneNumberPicker;

import cn.miteren.jlyoutiku.R;

import java.util.List;

public class ZoneSelectPopup extends PopupWindow implements View.OnClickListener {

    private SelectZoneNumberPicker firstPicker;
    private SelectZoneNumberPicker secondPicker;
    /**
     * Written by the first picker's change listener; onClick reads firstPicker.getValue() instead
     * of this field.
     */
    private int selectedFirstIndex;
    private OnZhenSelectZoneClickListener listener;
    private View contentView;
    private List<ZoneDataBean.Data> zoneData;
    private String[] firstZoneNames;
    private String[] secondZoneNames;

    public ZoneSelectPopup(Context context) {
        contentView = View.inflate(context, R.layout.item_select_education_zone, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Both sizes are MATCH_PARENT, so the popup spans its window, and the root view is
        // registered below as a click target that dismisses like cancel.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        firstPicker = (SelectZoneNumberPicker) contentView.findViewById(R.id.item_select_zone_first_zhen);
        secondPicker = (SelectZoneNumberPicker) contentView.findViewById(R.id.item_select_zone_second_zhen);
        contentView.findViewById(R.id.item_select_zone_cancel_zhen).setOnClickListener(this);
        contentView.findViewById(R.id.item_select_zone_confirm_zhen).setOnClickListener(this);
        contentView.findViewById(R.id.item_select_zone_root_view_zhen).setOnClickListener(this);

        // Keeps the second column in step with the first: moving the first picker to value 2
        // refills the second column with the names in zoneData.get(2).Children.
        firstPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedFirstIndex = newVal;
                populateSecondColumn(selectedFirstIndex);
            }
        });
    }

    public void showAtView(View root) {
        // PopupWindow anchors the popup below the given view rather than at a fixed screen
        // position.
        showAsDropDown(root);
    }

    /**
     * With three entries, firstZoneNames gets three names and the second column shows entry 0's
     * children. Null or empty data leaves both arrays null and both pickers invisible.
     */
    public void populateFirstColumn() {
        firstZoneNames = null;
        if (zoneData != null && zoneData.size() > 0) {
            firstZoneNames = new String[zoneData.size()];
            for (int i = 0; i < zoneData.size(); i++) {
                firstZoneNames[i] = zoneData.get(i).Name;
            }
            populateSecondColumn(0);
        } else {
            // Cleared here too, so confirm cannot pair a stale second column with an empty first
            // one.
            secondZoneNames = null;
            secondPicker.setVisibility(View.INVISIBLE);
        }

        // With null or empty data, firstZoneNames is left null and the picker is hidden.
        if (firstZoneNames != null) {
            firstPicker.setMyselfDisplayedValues(firstZoneNames);
        }
        firstPicker.setVisibility(firstZoneNames != null ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Expects zoneData non-null and first within 0..size-1, since zoneData.get(first) runs without
     * a check.
     */
    public void populateSecondColumn(int first) {
        // Cleared first so that an entry without children leaves this null. The second picker is
        // then hidden.
        secondZoneNames = null;
        List<ZoneDataBean.Data.Children> children = zoneData.get(first).Children;
        if (children != null && children.size() > 0) {
            secondZoneNames = new String[children.size()];
            for (int i = 0; i < children.size(); i++) {
                secondZoneNames[i] = children.get(i).Name;
            }
        }

        // A hidden picker keeps its old displayed values, but secondZoneNames is null, so confirm
        // cannot read them.
        if (secondZoneNames != null) {
            secondPicker.setMyselfDisplayedValues(secondZoneNames);
        }
        secondPicker.setVisibility(secondZoneNames != null ? View.VISIBLE : View.INVISIBLE);
    }

    public void setOnZoneSelectedListener(OnZhenSelectZoneClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.item_select_zone_cancel_zhen:
            case R.id.item_select_zone_root_view_zhen:
                dismiss();
                break;
            case R.id.item_select_zone_confirm_zhen:
                try {
                    // Builds the label as first name, three spaces, second name, then strips every
                    // hyphen: "North-A" and "East" give "NorthA   East". If either array is null
                    // or an index is out of range, the exception is caught below, so the popup
                    // stays open and the listener is not called.
                    String selectZone = (firstZoneNames[firstPicker.getValue()] + "   " + secondZoneNames[secondPicker.getValue()]);
                    selectZone = selectZone.replaceAll("-", "");
                    int fIndex = firstPicker.getValue();
                    int sIndex = secondPicker.getValue();
                    ZoneDataBean.Data firstData = zoneData.get(fIndex);
                    // sIndex indexes the same Children list that filled the second column, so
                    // secondData.Name matches the name shown.
                    ZoneDataBean.Data.Children secondData = firstData.Children.get(sIndex);
                    if (listener != null) {
                        // The listener gets the label, the top-level Id, the child Id and the
                        // child name, in that order.
                        listener.onClick(selectZone, firstData.Id, secondData.Id, secondData.Name);
                    }
                    dismiss();
                } catch (Exception e) {
                }
                break;
        }
    }

    public void setZoneData(List<ZoneDataBean.Data> data) {
        // Replacing the data rebuilds the columns at once, so a new list never shows the old
        // names.
        zoneData = data;
        populateFirstColumn();
    }

    public void reset() {

    }
}
