/*
 * A centred dialog that shows gifts in a two-column grid and reports the checked ones. Callers
 * hand in the gifts with setGifts, an optional title with setTitle, and a listener. On the next
 * button it reads each gift's selected flag and shows a toast when none is checked. Otherwise it
 * passes the title plus parallel arrays of ids and titles to the listener, then dismisses.
 */
package app.miteren.cn.page_module.courseFive.widgets;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import app.miteren.cn.base.BaseDialogHelper;
import app.miteren.cn.bean.GiftBean;
import app.miteren.cn.page_module.courseFive.adapter.SelectGiftAdapter;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 选择赠品的对话框
 * </pre>
 */
public class GiftSelectDialog extends BaseDialogHelper {

    private RecyclerView giftRecycler;
    private SelectGiftAdapter giftAdapter;
    /**
     * This same list is given to the adapter in onDialogCreated, so setGifts refills it in place
     * rather than replacing it.
     */
    private List<GiftBean> gifts = new ArrayList<>();
    private ImageView closeImg;
    private Button nextBtn;

    /**
     * Rebuilt on every next-button tap. The two lists stay index-aligned, so ids[i] and titles[i]
     * describe the same gift.
     */
    private List<String> selectedIds = new ArrayList<>();
    private List<String> selectedTitles = new ArrayList<>();
    private OnGiftConfirmListener callback;
    /**
     * Not displayed by this class; it is only passed back to the listener along with the
     * selection.
     */
    private String title;

    public GiftSelectDialog(Context context) {
        super(context);
    }

    @Override
    protected int getWindowAnimations() {
        return R.style.appearStyle;
    }

    /**
     * Only notifies the adapter once onDialogCreated has built it; before that the list is simply
     * filled for later.
     */
    public void setGifts(List<GiftBean> gifts) {
        this.gifts.clear();
        this.gifts.addAll(gifts);
        if(giftAdapter != null){
            giftAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public GiftSelectDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public void setOnGiftSelectListener(OnGiftConfirmListener listener) {
        this.callback = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.selected_gift_dialog_layout;
    }

    @Override
    protected void onViewCreated(View view) {
        closeImg = view.findViewById(R.id.sgdl_close);
        nextBtn = view.findViewById(R.id.sqdl_next_btn);
        giftRecycler = view.findViewById(R.id.gift_recycler_view);
    }

    @Override
    protected void onDialogCreated(Dialog dialog) {
        // Uses the views looked up in onViewCreated, so that step must come first.
        giftAdapter = new SelectGiftAdapter(context);
        giftAdapter.setDataList(gifts);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,2);
        giftRecycler.setLayoutManager(gridLayoutManager);
        giftRecycler.setAdapter(giftAdapter);
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is read fresh from the gift beans on each tap, so any checks
                // changed in the grid are picked up.
                collectSelectedGifts();
                if (selectedIds == null || selectedIds.size() == 0) {
                    Toast toast = Toast.makeText(context, "", Toast.LENGTH_LONG);
                    toast.setText("请选择赠品");
                    toast.show();
                    return;
                }

                // With no listener the dialog still closes, and the selection is dropped.
                if (callback != null) {
                    callback.onGiftConfirmed(title,selectedIds.toArray(new String[selectedIds.size()]),
                            selectedTitles.toArray(new String[selectedTitles.size()]));
                }
                dialog.dismiss();
            }
        });

    }

    private void collectSelectedGifts() {
        if (selectedIds != null) {
            selectedIds.clear();
        }
        if (selectedTitles != null) {
            selectedTitles.clear();
        }

        // With no gifts the lists stay empty after the clears above, which leads to the "请选择赠品"
        // toast.
        if (gifts == null || gifts.size() == 0) {
            return;
        }
        for (GiftBean gift : gifts) {
            if (gift.isSelected()) {
                selectedIds.add(gift.getId());
                selectedTitles.add(gift.getTitle());
            }
        }
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        // Taps outside the dialog do not dismiss it.
        return false;
    }

    public interface OnGiftConfirmListener {
        void onGiftConfirmed(String title, String[] ids, String[] titles);
    }

}
