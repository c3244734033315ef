/*
 * Binds one filter list row. A FilterViewModel supplies the icon asset path, the label text and
 * colour, a badge colour and a vertical offset. A FilterClickHandler receives row clicks together
 * with the clicked view and the item's filter. setItem observes the item in slot 0, so a field-0
 * change on the item takes the same path as a new item. executeBindings applies the item values
 * when the item bit or the full-rebind bit is set, and attaches the row listener only on a full
 * rebind.
 */
package com.sydetec.photoeditor.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sydetec.photoeditor.c.binding.FilterClickHandler;
import com.sydetec.photoeditor.c.binding.FilterViewModel;
import com.sydetec.photoeditor.c.binding.ImageLoader;
import com.sydetec.photoeditor.widget.TextViewPlus;

public class ListItemFilterBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView ivBadge;
    public final ImageView ivIcon;
    public final TextViewPlus tvLabel;
    private final View.OnClickListener mCallback1;
    private FilterViewModel mItem;
    private FilterClickHandler mPresenter;
    // bit 0: item changed, bit 1: presenter changed, bit 2: full rebind
    private long mDirtyFlags;
    private final RelativeLayout layoutRoot;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ListItemFilterBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, used by the registration that setItem makes.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // All four views come from binding tags, since sViewsWithIds is null, and each tag is
        // cleared after mapping.
        this.ivIcon = (ImageView) bindings[1];
        this.ivIcon.setTag(null);
        this.layoutRoot = (RelativeLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.tvLabel = (TextViewPlus) bindings[3];
        this.tvLabel.setTag(null);
        this.ivBadge = (ImageView) bindings[2];
        this.ivBadge.setTag(null);
        setRootTag(root);
        this.mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Only the full-rebind bit 4 is set here; the setters add the item and presenter bits.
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

    public void setPresenter(FilterClickHandler Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // Bit value 2 lies outside the masks 5 and 4 that executeBindings tests; the presenter
            // is used only at click time.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setItem(FilterViewModel Item) {
        // Registering under local id 0 links the item's change notifications to case 0 of
        // onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public FilterViewModel getItem() {
        return this.mItem;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 1:
                setPresenter((FilterClickHandler) variable);
                return true;
            case 4:
                setItem((FilterViewModel) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onItemChanged((FilterViewModel) observable, fieldId);
            default:
                return false;
        }
    }

    private boolean onItemChanged(FilterViewModel Item, int fieldId) {
        switch (fieldId) {
            // Only field id 0 from the item marks it dirty; other field ids return false.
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
        FilterClickHandler presenter = this.mPresenter;
        String coverPath = null;
        // These defaults are what the views get when no item is set: a null label, backgrounds
        // made from colour 0, and an offset of 0.
        int translation = 0;
        String label = null;
        int labelColor = 0;
        int colorFilterId = 0;
        FilterViewModel item = this.mItem;
        // Mask 5 is item bit 1 plus full-rebind bit 4. For example, setPresenter alone leaves
        // flags of 2, and 2 & 5 = 0, so no view is touched.
        if ((dirtyFlags & 5) != 0 && item != null) {
            coverPath = item.getCoverPath();
            translation = item.getSelectionOffset();
            label = item.getFilterName();
            // colorFilterId holds the dimmed mask colour and becomes the badge background;
            // labelColor holds the mask colour and becomes the label background.
            colorFilterId = item.getDimmedMaskColor();
            labelColor = item.getMaskColor();
        }
        if ((dirtyFlags & 5) != 0) {
            ImageLoader.loadAssetFile(this.ivIcon, coverPath);
            ViewBindingAdapter.setBackground(this.tvLabel, Converters.convertColorToDrawable(labelColor));
            TextViewBindingAdapter.setText(this.tvLabel, label);
            ViewBindingAdapter.setBackground(this.ivBadge, Converters.convertColorToDrawable(colorFilterId));
            // setTranslationY needs API 11
            if (getBuildSdkInt() >= 11) {
                // The int offset is cast to float; for example, 12 moves the badge 12 pixels down
                // from its laid-out position.
                this.ivBadge.setTranslationY((float) translation);
            }
        }
        if ((dirtyFlags & 4) != 0) {
            // Attached only on a full rebind; the listener looks up the presenter and item when
            // the row is clicked.
            this.layoutRoot.setOnClickListener(this.mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        FilterClickHandler presenter = this.mPresenter;
        FilterViewModel item = this.mItem;
        // If either one is null, nothing happens. Otherwise the clicked view is passed to the
        // handler along with the item's filter.
        if ((presenter != null) && (item != null)) {
            presenter.onFilterClick(callbackArg_0, item.getFilter());
        }
    }

    public static ListItemFilterBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the view carries this layout's tag.
        if ("layout/list_item_filter_0".equals(view.getTag())) {
            return new ListItemFilterBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
