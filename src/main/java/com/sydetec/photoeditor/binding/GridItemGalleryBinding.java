/*
 * Binds one gallery grid cell: it loads a thumbnail from a PictureViewModel into an image and
 * forwards clicks on the frame to a PictureClickHandler. setItem registers the item as an
 * observable in slot 0, so a field-0 change on the item sets bit 0 the same way a new item does.
 * executeBindings reloads the thumbnail when the item bit or the full-rebind bit is set, and
 * attaches the click listener only on a full rebind. The click callback reads the current
 * presenter and item at click time, so both can be set or replaced after the listener is attached.
 */
package com.sydetec.photoeditor.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sydetec.photoeditor.c.binding.ImageLoader;
import com.sydetec.photoeditor.c.binding.PictureClickHandler;
import com.sydetec.photoeditor.c.binding.PictureViewModel;
import com.sydetec.photoeditor.widget.SquareLayout;

public class GridItemGalleryBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView ivImage;
    private final FrameLayout layoutFrame;
    private final SquareLayout layoutSquare;
    private final View.OnClickListener mCallback1;
    private PictureViewModel mItem;
    private PictureClickHandler mPresenter;
    // bit 0: item changed, bit 1: presenter changed, bit 2: full rebind
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // No views are looked up by id; all three slots come from binding tags, and each tag is
        // cleared after mapping.
        sViewsWithIds = null;
    }

    public GridItemGalleryBinding(DataBindingComponent bindingComponent, View root) {
        // 1 is the number of observable slots, used by the registration that setItem makes.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivImage = (ImageView) bindings[2];
        this.ivImage.setTag(null);
        this.layoutSquare = (SquareLayout) bindings[0];
        this.layoutSquare.setTag(null);
        this.layoutFrame = (FrameLayout) bindings[1];
        this.layoutFrame.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so that the first executeBindings has a listener to attach.
        // 1 is the source id passed back to _internalCallbackOnClick.
        this.mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 4 is the full-rebind bit; the item and presenter bits start clear.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void setPresenter(PictureClickHandler Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // No view depends on the presenter, so bit value 2 only keeps hasPendingBindings true
            // until the next pass. Clicks read mPresenter directly.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setItem(PictureViewModel Item) {
        // Registering under local id 0 moves observation to the new item before the field is
        // replaced.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public PictureViewModel getItem() {
        return this.mItem;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 1:
                setPresenter((PictureClickHandler) variable);
                return true;
            case 4:
                setItem((PictureViewModel) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onItemChanged((PictureViewModel) observable, fieldId);
            default:
                return false;
        }
    }

    private boolean onItemChanged(PictureViewModel Item, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets the item bit. Notifications for other field ids return false
            // and cause no rebind.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PictureClickHandler presenter = this.mPresenter;
        String thumbnailPath = null;
        PictureViewModel item = this.mItem;
        // Mask 5 is item bit 1 plus full-rebind bit 4. After invalidateAll the flags are 4, and 4
        // & 5 is nonzero, so the path is read. After only setPresenter the flags are 2, and 2 & 5
        // is 0, so the thumbnail is left alone.
        if ((dirtyFlags & 5) != 0 && item != null) {
            thumbnailPath = item.getPath();
        }
        // With a null item, the loader is still called, with a null path.
        if ((dirtyFlags & 5) != 0) {
            ImageLoader.loadThumbnail(this.ivImage, thumbnailPath);
        }
        // The listener object never changes, so it is set only on a full rebind.
        if ((dirtyFlags & 4) != 0) {
            this.layoutFrame.setOnClickListener(this.mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        PictureClickHandler presenter = this.mPresenter;
        PictureViewModel item = this.mItem;
        // A click before both the presenter and the item are set does nothing.
        if ((presenter != null) && (item != null)) {
            presenter.onPictureClick(item.getPicture());
        }
    }

    public static GridItemGalleryBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws for any view that is not tagged with this layout key.
        if ("layout/grid_item_gallery_0".equals(view.getTag())) {
            return new GridItemGalleryBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
