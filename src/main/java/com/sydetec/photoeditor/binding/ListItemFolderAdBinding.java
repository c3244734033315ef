/*
 * Makes a folder-list ad row clickable for a PickPresenter and exposes its cover image and folder
 * name for other code to fill. The constructor maps three slots and creates one callback.
 * executeBindings attaches that callback to the root on a full rebind, and each click reads
 * mPresenter at that moment. setPresenter only sets bit 0, which executeBindings does not test, so
 * changing the presenter needs no re-attachment.
 */
package com.sydetec.photoeditor.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pic.photoeditor.photodirector.R;
import com.sydetec.photoeditor.contract.PickContract.PickPresenter;

/**
 * A folder-list ad row whose click calls onMoreApps() on the PickPresenter. The cover and
 * folder name are only looked up by id.
 */
public class ListItemFolderAdBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView ivCover;
    public final TextView tvFolderName;
    private final View.OnClickListener mCallback1;
    private PickPresenter mPresenter;
    // bit 0: presenter changed, bit 1: full rebind
    private long mDirtyFlags;
    private final LinearLayout layoutRoot;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // cover and folder_name map to slots 1 and 2, read back as ivCover and tvFolderName; slot
        // 0 is the tagged root.
        sViewsWithIds.put(R.id.cover, 1);
        sViewsWithIds.put(R.id.folder_name, 2);
    }

    public ListItemFolderAdBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // -1 marks every bit until invalidateAll sets just the full-rebind bit 2.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivCover = (ImageView) bindings[1];
        this.tvFolderName = (TextView) bindings[2];
        this.layoutRoot = (LinearLayout) bindings[0];
        // Only the root is found by tag, so it is the only view whose tag is cleared.
        this.layoutRoot.setTag(null);
        setRootTag(root);
        // The click handler has a single action and does not check the source id 1.
        this.mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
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

    public void setPresenter(PickPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // 1 is the variable id that setVariable routes to this setter.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 1:
                setPresenter((PickPresenter) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Nothing is observed, so field changes never mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PickPresenter presenter = this.mPresenter;
        // Example: invalidateAll leaves flags of 2, and 2 & 2 is nonzero, so the listener is set.
        // setPresenter alone leaves flags of 1, so nothing is reattached.
        if ((dirtyFlags & 2) != 0) {
            this.layoutRoot.setOnClickListener(this.mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        PickPresenter presenter = this.mPresenter;
        // A click before a presenter is set is ignored.
        if (presenter != null) {
            presenter.onMoreApps();
        }
    }

    public static ListItemFolderAdBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the view carries this layout's tag.
        if ("layout/list_item_folder_ad_0".equals(view.getTag())) {
            return new ListItemFolderAdBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
