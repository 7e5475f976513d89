/*
 * Lets the user reorder grid cells by long-pressing one and dragging it. Each ACTION_DOWN seen in
 * onInterceptTouchEvent records the touch point and installs a long-click listener holding a copy
 * of that event; the long click snapshots the cell into a bitmap, shows it as an enlarged floating
 * window through WindowManager and hides the real cell. While that floating view exists,
 * onTouchEvent moves it with the finger and calls reorderItems, which slides the cells between the
 * dragged and hovered slots one place toward the gap and, when the target's animation ends, has
 * DragChannelAdapter move the item. On up or cancel the floating view is removed and the adapter's
 * drag flags are reset. The animating flag blocks a new reorder while cells are still sliding.
 */
package app.miteren.cn.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.adapter.DragChannelAdapter;

import cn.miteren.jlyoutiku.R;

/**
 * 拖拽grid
 */
public class DragGrid extends GridView {

    /**
     * Press point in grid coordinates; startX and startY later give the finger's offset inside the
     * pressed cell.
     */
    public int downX, downY, startX, startY;
    /**
     * Finger's distance from the cell's top-left corner, subtracted from raw screen coordinates so
     * the floating copy stays under the same point of the finger.
     */
    private int offsetToLeft;
    private int offsetToTop;

    private View dragView = null;
    private ViewGroup dragItem = null;
    private WindowManager windowManager = null;
    private WindowManager.LayoutParams layoutParams = null;
    /**
     * lastPosition is the adapter slot the dragged item now holds; dragPosition is resynced to it,
     * and both become targetPosition once a move is committed.
     */
    private int lastPosition;
    public int dragPosition;
    private int targetPosition;

    /**
     * Extra gap between cells, added to each slide step as a fraction of the cell size; padY stays
     * 0.
     */
    private int padX = 0;
    private int padY = 0;
    private int itemHeight;
    private int itemWidth;
    int offsetX, offsetY;
    private Vibrator vibrator;
    /**
     * Row arithmetic in reorderItems and the row count in the long-click handler assume this
     * column count, so it must match the grid's real layout for slides to land on the right cells.
     */
    private int columns = 3;
    /**
     * True from the start of a slide until the target's animation ends and the move is committed.
     */
    private boolean animating = false;
    private String animationTag;
    private int animPosition;
    private double scale = 1.2;
    private int rows;
    private int count;
    private int remainder;

    public DragGrid(Context context) {
        super(context);
        init(context);
    }

    public DragGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DragGrid(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        padX = UIUtils.dip2px(padX);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = (int) ev.getX();
            downY = (int) ev.getY();
            startX = (int) ev.getX();
            startY = (int) ev.getY();
            // Despite its name, this call installs the long-click listener, bound to a copy of
            // this press.
            setOnItemClickListener(ev);

        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // Without a floating view no drag is in progress, so events get plain GridView handling.
        if (dragView == null || dragPosition == -1) {
            return super.onTouchEvent(ev);
        }

        super.onTouchEvent(ev);

        int x = (int) ev.getX();
        int y = (int) ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                startX = (int) ev.getX();
                downY = (int) ev.getY();
                startY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The floating view follows raw screen coordinates, while reordering uses grid
                // coordinates to find the cell under the finger.
                moveDragView(x, y, (int) ev.getRawX(), (int) ev.getRawY());
                if (!animating) {
                    reorderItems(x, y);
                }
                pointToPosition(x, y);
                break;
            case MotionEvent.ACTION_CANCEL:
            // Up and cancel end the drag the same way: floating view removed, adapter flags
            // cleared, parents allowed to intercept again.
            case MotionEvent.ACTION_UP:
                removeDragView();
                finishDrag(x, y);
                requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }

        return super.onTouchEvent(ev);
    }

    private void moveDragView(int x, int y, int rx, int ry) {
        if (dragView != null) {
            // Layout x and y are screen positions because the window gravity is TOP|LEFT; alpha
            // 0.6 makes the moving copy see-through.
            layoutParams.alpha = 0.6f;
            layoutParams.x = rx - offsetToLeft;
            layoutParams.y = ry - offsetToTop;
            windowManager.updateViewLayout(dragView, layoutParams);
        }
    }

    private void finishDrag(int x, int y) {
        targetPosition = pointToPosition(x, y);
        DragChannelAdapter adapter = (DragChannelAdapter) getAdapter();
        adapter.setDropPending(false);
        adapter.setMoved(false);
        adapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(MotionEvent ev) {

        // The system reuses the original event object after dispatch, so a copy is kept for the
        // long-press callback that fires later.
        final MotionEvent event = MotionEvent.obtain(ev);


        setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                int tempX = (int) event.getX();
                int tempY = (int) event.getY();
                lastPosition = position;
                dragPosition = position;

                // Child views are indexed from the first visible item, so the adapter position is
                // shifted by getFirstVisiblePosition.
                ViewGroup item = (ViewGroup) getChildAt(dragPosition - getFirstVisiblePosition());

                TextView mSubscribeTv = (TextView) item.findViewById(R.id.text_drag);

                ImageView imageView = (ImageView) view.findViewById(R.id.img_drag);
                RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_subscribe_drag);
                relativeLayout.setBackgroundResource(R.drawable.bg_shape5_f7f7);
                imageView.setBackgroundResource(R.drawable.select_exam_img2);
                mSubscribeTv.setTextColor(Color.parseColor("#2E2E2E"));
                mSubscribeTv.setSelected(true);
                mSubscribeTv.setEnabled(false);

                itemHeight = item.getHeight();
                itemWidth = item.getWidth();

                // Rounds up: 8 items in 3 columns give 2 full rows plus remainder 2, so rows
                // becomes 3.
                count = getCount();
                rows = count / columns;
                remainder = count % columns;
                if (remainder != 0) {
                    rows++;
                }

                if (dragPosition != AdapterView.INVALID_POSITION) {

                    // E.g. a press at x 150 on a cell whose left edge is 120 gives an offset of
                    // 30.
                    offsetToLeft = startX - item.getLeft();
                    offsetToTop = startY - item.getTop();

                    offsetX = (int) (event.getRawX() - tempX);
                    offsetY = (int) (event.getRawY() - tempY);

                    dragItem = item;
                    dragItem.destroyDrawingCache();
                    dragItem.setDrawingCacheEnabled(true);
                    Bitmap bm = Bitmap.createBitmap(dragItem.getDrawingCache());
                    // A 50 ms buzz marks the start of the drag; vibrating needs the VIBRATE
                    // permission.
                    vibrator.vibrate(50);

                    createDragView(bm, (int) event.getRawX(), (int) event.getRawY());
                    clearAdapterSelection();
                    // The real cell is hidden so only the floating copy shows the item.
                    dragItem.setVisibility(INVISIBLE);
                    animating = false;
                    // Keeps parents from taking the gesture during the drag. Released again on
                    // ACTION_UP or ACTION_CANCEL.
                    requestDisallowInterceptTouchEvent(true);
                    // Returning true consumes the long press so no item click follows it.
                    return true;
                }
                return false;
            }
        });
    }

    public void createDragView(Bitmap bm, int x, int y) {
        // Keeps at most one floating view by removing any earlier one first.
        removeDragView();

        layoutParams = new WindowManager.LayoutParams();
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams.x = x - offsetToLeft;

        layoutParams.y = y - offsetToTop;

        // E.g. a 100 by 80 px cell floats as 120 by 96.
        layoutParams.width = (int) (scale * bm.getWidth());
        layoutParams.height = (int) (scale * bm.getHeight());
        // NOT_TOUCHABLE lets touches pass through the floating window to the grid, which keeps
        // receiving the move events.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.windowAnimations = 0;


        ImageView imageView = new ImageView(getContext());
        imageView.setImageBitmap(bm);

        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(imageView, layoutParams);
        dragView = imageView;
    }

    private void removeDragView() {
        if (dragView != null) {
            windowManager.removeView(dragView);
            dragView = null;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A huge AT_MOST height makes the grid measure all its rows instead of scrolling; the
        // value is shifted right by 2 because MeasureSpec keeps the mode in the top two bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    private void clearAdapterSelection() {
        DragChannelAdapter adapter = (DragChannelAdapter) getAdapter();
        adapter.setDropPending(false);
    }

    public Animation createTranslateAnimation(float x, float y) {
        // Deltas are multiples of the item's own size, so 1 moves one cell; fillAfter holds the
        // item there until the adapter reorders the data.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, x, Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF, y);
        animation.setFillAfter(true);
        animation.setDuration(300);
        return animation;
    }

    public void reorderItems(int x, int y) {
        // INVALID_POSITION (-1) when the finger is over a gap or outside every cell.
        int itemNum = pointToPosition(x, y);

        if (itemNum <= -1 || itemNum == INVALID_POSITION) {
            return;
        }
        if (itemNum == dragPosition) {
            return;
        }

        targetPosition = itemNum;

        // After this resync dragPosition equals lastPosition, so the expression below reduces to
        // targetPosition - dragPosition.
        if (dragPosition != lastPosition) {
            dragPosition = lastPosition;
        }
        int dragOffset = 0;
        dragOffset = dragPosition != lastPosition && dragPosition == targetPosition ? 0 : targetPosition - dragPosition;


        if (dragOffset == 0) {
            return;
        }

        // One slide per slot between drag and target, e.g. dragging from 1 to 4 slides cells 2, 3
        // and 4.
        int sum = Math.abs(dragOffset);

        if (itemNum == dragPosition) {
            return;
        }
        final ViewGroup srcItem = (ViewGroup) getChildAt(dragPosition);
        srcItem.setVisibility(View.INVISIBLE);

        // Step size in cell units: 1 with no padding, more when padX adds a gap.
        float x_vlaue = padX / (float) itemWidth + 1;
        float y_vlaue = padY / (float) itemHeight + 1;

        Log.d("x_vlaue","x_vlaue = "+x_vlaue);

        for (int i = 0; i < sum; i++) {
            float toXDelta = 0;
            float toYDelta = 0;

            // With 3 columns, dragging from 1 to 4: cell 2 moves left one cell, cell 3 wraps to
            // the end of the row above (+2, -1), cell 4 moves left.
            if (dragOffset > 0) {
                animPosition = dragPosition + i + 1;
                // An item at this row boundary moves to the end of the previous row: columns - 1
                // steps right and one row up, not one step left.
                if (dragPosition / columns != animPosition / columns && animPosition % columns == 0) {
                    toXDelta = (columns - 1) * x_vlaue;
                    toYDelta = -y_vlaue;
                } else {
                    toXDelta = -x_vlaue;
                }
            } else {
                // Dragging from 4 to 1: cell 3 moves right, cell 2 wraps to the start of the row
                // below (-2, +1), cell 1 moves right.
                animPosition = dragPosition - i - 1;
                // Dragging backwards, an item at this row boundary jumps columns - 1 steps left and
                // one row down.
                if (dragPosition / columns != animPosition / columns && (animPosition + 1) % columns == 0) {
                    toXDelta = -(columns - 1) * x_vlaue;
                    toYDelta = y_vlaue;
                } else {
                    toXDelta = x_vlaue;
                }

            }
            ViewGroup otherItem = (ViewGroup) getChildAt(animPosition);

            Animation animation = createTranslateAnimation(toXDelta, toYDelta);
            otherItem.startAnimation(animation);

            // Only the target cell's animation is tagged, so only its end commits the data move.
            if (animPosition == targetPosition) {
                animationTag = animation.toString();
            }

            animation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation arg0) {
                    animating = true;
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The tagged animation's end moves the item from lastPosition to
                    // targetPosition in the adapter and clears animating; other animations end
                    // without effect.
                    if (animation.toString().equalsIgnoreCase(animationTag)) {
                        DragChannelAdapter adapter = (DragChannelAdapter) getAdapter();
                        adapter.moveItem(lastPosition, targetPosition);
                        lastPosition = targetPosition;
                        dragPosition = targetPosition;
                        animating = false;
                    }
                }
            });
        }
    }
}
