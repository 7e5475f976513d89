/*
 * Shows local picture files as photo cells plus an optional add/camera cell, all held in one list
 * of FindModuleUpPictureBean entries where type 1 marks the add cell (empty path) and setPhotos
 * gives every photo type 2. getItemViewType maps type 1 to view type 1 and anything else to 2, and
 * onCreateViewHolder inflates the matching holder for that value. setPhotos rebuilds the list and
 * appends the add cell while there is room. Clicks are forwarded to a PhotoActionListener.
 * Deleting a photo edits the list first, then re-places the add cell through refreshAddButton, and
 * only then reports to the listener.
 */
package cn.miteren.app.find_adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.miteren.cn.utils.ImageLoader;

import cn.miteren.app.AppResources.IdRes;
import cn.miteren.app.AppResources.LayoutRes;
import cn.miteren.app.find_bean.FindModuleUpPictureBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择列表
 */
public class PhotoPickerAdapter extends RecyclerView.Adapter {
    /**
     * Cap on list entries; the add cell is only appended while the list holds fewer entries than
     * this.
     */
    private final int maxCount;
    private final boolean showCamera;
    //    图片列表
    private List<FindModuleUpPictureBean> pictures = new ArrayList<>();

    /**
     * Optional; while it is null, taps on the add cell or a photo do nothing, and so does delete.
     */
    private PhotoActionListener listener;


    /**
     * With showCamera set, the list starts with just the add cell, so an empty picker still offers
     * a way to add photos.
     */
    public PhotoPickerAdapter(boolean showCamera, int maxCount) {
        this.showCamera = showCamera;
        if (showCamera) {
            pictures.add(new FindModuleUpPictureBean(1, ""));
        }
        this.maxCount = maxCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //类型 1 为拍照按钮，其余为图片
        if (viewType == 1) {
            return new TakePhotoViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutRes.module_find_viewholder_take_photo, parent, false));
        }
        return new PhotoViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutRes.module_find_viewholder_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The add cell is hidden when its index equals maxCount. For example, with maxCount 9 and
        // nine photos before it, the add cell sits at index 9 and is set to GONE.
        if (holder instanceof TakePhotoViewHolder) {
            final TakePhotoViewHolder takePhotoViewHolder = (TakePhotoViewHolder) holder;
            //达到最大数量时隐藏拍照按钮
            if (position == maxCount) {
                takePhotoViewHolder.takePhotoView.setVisibility(View.GONE);
            } else {
                takePhotoViewHolder.takePhotoView.setVisibility(View.VISIBLE);
            }
            takePhotoViewHolder.takePhotoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onTakePhotoClick();
                    }
                }
            });
        } else if (holder instanceof PhotoViewHolder) {
            final PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
            // The bean's path is read as a local file path and converted to a file Uri for
            // ImageLoader.
            final FindModuleUpPictureBean picture = pictures.get(position);
            Uri uri = Uri.fromFile(new File(picture.getPath()));
            ImageLoader.loadUriImage(photoViewHolder.photo, uri, 0, false);
            photoViewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            photoViewHolder.photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onPhotoClick(position);
                    }
                }
            });
            // This listener replaces the empty one set above. The list is changed only when a
            // listener is present, and the position passed on is the one captured when this cell
            // was bound.
            photoViewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        pictures.remove(position);
                        refreshAddButton();
                        notifyDataSetChanged();
                        listener.onPhotoDelete(position);
                    }
                }
            });
        }
    }

    /**
     * 刷新添加按钮
     */
    private void refreshAddButton() {
        // An empty list stays empty, so removing the last photo when there is no add cell shows
        // nothing.
        if (pictures.size() <= 0) {
            return;
        }
        //移除默认的添加图片按钮
        if (!showCamera && pictures.size() == 1
                && pictures.get(0).getType() == 1) {
            // Without showCamera, a lone add cell is dropped.
            pictures.clear();
        }

        // The add cell already sits last, so nothing is appended and it is not duplicated.
        if (pictures.size() > 0
                && pictures.get(pictures.size() - 1).getType() == 1) {
            return;
        }

        // For example, with maxCount 9 and showCamera set, deleting one of nine photos leaves
        // eight photos. The last entry is then a photo and 8 < 9, so the add cell is appended
        // again.
        if (showCamera && pictures.size() < maxCount) {
            pictures.add(new FindModuleUpPictureBean(1, ""));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return pictures.get(position).getType() == 1 ? 1 : 2;
    }

    @Override
    public int getItemCount() {
        return pictures.size();
    }

    /**
     * Replaces all entries with one type-2 bean per path, in the given order, then refreshes the
     * whole list.
     */
    public void setPhotos(ArrayList<String> photos) {
        pictures.clear();

        for (String path : photos) {
            FindModuleUpPictureBean picture = new FindModuleUpPictureBean(2, path);
            pictures.add(picture);
        }

        if (pictures.size() < maxCount && showCamera) {
            pictures.add(new FindModuleUpPictureBean(1, ""));
        }
        notifyDataSetChanged();
    }

    public void setPhotoListener(PhotoActionListener photoListener) {
        listener = photoListener;
    }

    /**
     * 图片
     */
    public interface PhotoActionListener {
        /**
         * Called when the add cell is tapped.
         */
        void onTakePhotoClick();

        void onPhotoClick(int position);

        /**
         * Called after the entry has already been removed and the list refreshed.
         */
        void onPhotoDelete(int position);
    }

    /**
     * 摄影
     */
    class TakePhotoViewHolder extends RecyclerView.ViewHolder {
        /**
         * 照相
         */
        ImageView takePhotoView;

        public TakePhotoViewHolder(View view) {
            super(view);
            takePhotoView = (ImageView) view.findViewById(IdRes.ivTakePhoto_findModuleTakePhotoViewHolder);
        }
    }

    /**
     * 图片
     */
    class PhotoViewHolder extends RecyclerView.ViewHolder {
        /**
         * The delete icon sits on top of each photo cell.
         */
        ImageView photo, deleteView;

        public PhotoViewHolder(View view) {
            super(view);
            photo = (ImageView) view.findViewById(IdRes.ivPhoto_findModulePhotoViewHolder);
            deleteView = (ImageView) view.findViewById(IdRes.ivDelete_findModulePhotoViewHolder);
        }
    }
}
