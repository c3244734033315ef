/*
 * Connects the photo-pick screen to a PickPresenter. On a full rebind, btnBack gets a click
 * listener with id 1 and the folder header layout gets one with id 2. A click calls onBack or
 * onToggleFolders on the presenter held at that moment. The gallery and folder recyclers, folder
 * name and count, arrow, app-wall button and bottom ad are exposed as fields for other code to
 * fill. In mDirtyFlags, bit 1 marks a presenter change and bit 2 a full rebind.
 */
package com.sydetec.photoeditor.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pic.photoeditor.photodirector.R;
import com.sydetec.photoeditor.contract.PickContract.PickPresenter;
import com.sydetec.photoeditor.widget.AdContainer;

public class ActivityPickBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 9 are found by id. The root, btnBack and folderLayout, slots 0 to 2, are found by
     * their tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView arrow;
    public final AdContainer bottomAd;
    public final ImageView btnAppWall;
    public final ImageView btnBack;
    public final TextView folderCount;
    /**
     * Private, so outside code cannot reach this view through the binding; taps on it reach the
     * presenter through callback 2.
     */
    private final LinearLayout folderLayout;
    public final TextView folderName;
    public final RecyclerView folderRecycler;
    public final RecyclerView galleryRecycler;
    /**
     * mCallback1 is tied to btnBack with id 1 and mCallback2 to folderLayout with id 2.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private long mDirtyFlags;
    /**
     * Read on each click; a null value makes the click a no-op.
     */
    private PickPresenter mPresenter;
    private final LinearLayout rootLayout;
    
    static {
        sViewsWithIds.put(R.id.btn_app_wall, 3);
        sViewsWithIds.put(R.id.folder_name, 4);
        sViewsWithIds.put(R.id.folder_count, 5);
        sViewsWithIds.put(R.id.arrow, 6);
        sViewsWithIds.put(R.id.recycler_gallery, 7);
        sViewsWithIds.put(R.id.bottom_ad, 8);
        sViewsWithIds.put(R.id.recycler_folder, 9);
    }
    
    public ActivityPickBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // 10 slots, indices 0 to 9, with the folder recycler at 9.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.arrow = (ImageView) bindings[6];
        this.bottomAd = (AdContainer) bindings[8];
        this.btnAppWall = (ImageView) bindings[3];
        this.btnBack = (ImageView) bindings[1];
        this.btnBack.setTag(null);
        this.folderCount = (TextView) bindings[5];
        this.folderName = (TextView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.folderLayout = (LinearLayout) bindings[2];
        this.folderLayout.setTag(null);
        this.folderRecycler = (RecyclerView) bindings[9];
        this.galleryRecycler = (RecyclerView) bindings[7];
        setRootTag(root);
        // The ids given here select the switch cases in _internalCallbackOnClick.
        this.mCallback2 = new OnClickListener(this, 2);
        this.mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 2, the only bit executeBindings acts on.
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
    
    /**
     * Sets bit 1 and notifies id 1. Since clicks read mPresenter directly, the change takes effect
     * without a rebind.
     */
    public void setPresenter(PickPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PickPresenter Presenter = this.mPresenter;
        // flag 2 is set by invalidateAll: click listeners are attached on a full rebind
        if ((dirtyFlags & 2) != 0) {
            this.btnBack.setOnClickListener(this.mCallback1);
            this.folderLayout.setOnClickListener(this.mCallback2);
        }
    }
    
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        PickPresenter Presenter;
        boolean Presenterjava_lang_objectnull;
        switch (sourceId) {
            case 1:
                Presenter = this.mPresenter;
                if (Presenter != null) {
                    Presenterjava_lang_objectnull = true;
                } else {
                    Presenterjava_lang_objectnull = false;
                }
                if (!Presenterjava_lang_objectnull) {
                    return;
                }
                Presenter.onBack();
                break;
            case 2:
                Presenter = this.mPresenter;
                if (Presenter != null) {
                    Presenterjava_lang_objectnull = true;
                } else {
                    Presenterjava_lang_objectnull = false;
                }
                if (!Presenterjava_lang_objectnull) {
                    return;
                }
                Presenter.onToggleFolders();
                break;
        }
    }
    
    public static ActivityPickBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root whose tag differs from this layout's tag, including a null tag, makes bind throw.
        if ("layout/activity_pick_0".equals(view.getTag())) {
            return new ActivityPickBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
