/*
 * Bottom dialog for choosing a unit by keyword. Each edit is reported through TextChangeListener,
 * and the caller pushes matching names back with setUnits, which refreshes the adapter. Tapping a
 * row copies the name into the edit box and records it as the choice. Save reports the chosen name
 * and dismisses, or shows a toast when nothing is chosen. Any edit clears the choice, and
 * dismissing clears the list and the selection, so each showing starts over.
 */
package app.miteren.cn.page_module.ranking.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.miteren.cn.base.BaseDialogHelper;
import app.miteren.cn.page_module.ranking.adapter.SelectUnitAdapter;
import app.miteren.cn.utils.AppUtils;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 单位选择Dialog
 */
public class SelectUnitDialog extends BaseDialogHelper {

    private TextView cancelBtn, saveBtn;
    private EditText editText;
    private RecyclerView recyclerView;

    private SelectUnitAdapter adapter;

    /**
     * Changed in place rather than replaced, so the reference given to the adapter in
     * onDialogCreated stays the one that setUnits and the dismiss handler change.
     */
    private List<String> units = new ArrayList<>();

    /**
     * An empty string means nothing is chosen; save treats empty and null alike through
     * TextUtils.isEmpty.
     */
    private String selectedUnit = "";

    public SelectUnitDialog(Context context) {
        super(context);
    }

    private UnitSelectListener unitSelectListener;

    public SelectUnitDialog setUnitSelectListener(UnitSelectListener listener) {
        this.unitSelectListener = listener;
        return this;
    }

    private TextChangeListener textChangeListener;

    public SelectUnitDialog setTextChangeListener(TextChangeListener listener) {
        this.textChangeListener = listener;
        return this;
    }

    /**
     * A null or empty input leaves the list holding a single hint line, so it is never shown
     * empty. Before the dialog is created the adapter is null, so the list is only stored and
     * reaches the adapter in onDialogCreated.
     */
    public void setUnits(List<String> units) {
        this.units.clear();
        if (units != null) {
            this.units.addAll(units);
        }
        if (this.units.size() == 0) {
            this.units.add("暂无关联单位，请输入其他关键字");
        }
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    public interface UnitSelectListener {
        void onUnitSelected(String unitName);
    }

    public interface TextChangeListener {
        void onTextChange(String text);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ranking_dialog_select_unit_layout;
    }

    @Override
    protected void onViewCreated(View v) {
        cancelBtn = v.findViewById(R.id.rdsul_cancel_btn);
        saveBtn = v.findViewById(R.id.rdsul_save_btn);
        editText = v.findViewById(R.id.rdsul_edit_text);
        recyclerView = v.findViewById(R.id.rdsul_recycler_view);
    }

    @Override
    protected void onDialogCreated(Dialog dialog) {
        // A new adapter is built each time the dialog is created, and it always gets the shared
        // units list.
        adapter = new SelectUnitAdapter(context);
        adapter.setDataList(units);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        adapter.setListener(new SelectUnitAdapter.OnUnitClickListener() {
            @Override
            public void onUnitClick(String unitName) {
                // setText runs afterTextChanged at once, which clears selectedUnit and resets the
                // adapter selection. Assigning selectedUnit only afterwards is what keeps the
                // tapped name.
                editText.setText(unitName);
                selectedUnit = unitName;
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clears the shared list and the choice so a later showing waits for fresh results
                // from setUnits.
                units.clear();
                selectedUnit = "";
                if (adapter != null) adapter.resetSelected();
            }
        });

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the adapter reports a selection, its keyword replaces selectedUnit before
                // the check below.
                if (adapter != null && adapter.isSelected()) {
                    selectedUnit = adapter.getKeyword();
                }
                // Needs both a listener and a non-empty name. For example, typing "abc" without
                // tapping a row leaves selectedUnit as "" after the watcher runs, so save shows
                // the toast and the dialog stays open.
                if (unitSelectListener != null && !TextUtils.isEmpty(selectedUnit)) {
                    unitSelectListener.onUnitSelected(selectedUnit);
                    dialog.dismiss();
                } else {
                    AppUtils.showToast("请选择单位");
                }
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The color only hints whether the box has text; the save handler does not read
                // the edit box itself.
                if (s.length() > 0) {
                    saveBtn.setTextColor(Color.parseColor("#FF5000"));
                } else {
                    saveBtn.setTextColor(Color.parseColor("#AFB0B5"));
                }
                if (adapter != null) {
                    // The new keyword goes to the adapter and any previous row selection is
                    // dropped, so an earlier pick does not carry over to the edited text.
                    adapter.setKeyword(s.toString());
                    adapter.resetSelected();
                }
                if (textChangeListener != null) {
                    textChangeListener.onTextChange(s.toString());
                }
                // Any edit, including one caused by a row tap, invalidates the earlier choice.
                selectedUnit = "";
            }
        });
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        return false;
    }

}
