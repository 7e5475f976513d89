// Stand-in for Android-PickerView/WheelView 4.1.x OnItemSelectedListener.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
