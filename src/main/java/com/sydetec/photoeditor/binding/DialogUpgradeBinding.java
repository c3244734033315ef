/*
 * Shows an Upgrade's title and description in a dialog layout, and exposes the close and upgrade
 * buttons for callers to wire up. The constructor maps the views into fields and calls
 * invalidateAll, which sets the full-rebind bit and schedules a rebind. setUpgrade sets the change
 * bit instead. executeBindings takes a copy of mDirtyFlags and clears it under the lock, then
 * writes both texts when either bit is set. If no Upgrade is set, both texts are null.
 */
package com.sydetec.photoeditor.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pic.photoeditor.photodirector.R;
import com.sydetec.photoeditor.model.Upgrade;
import com.sydetec.photoeditor.widget.TextViewPlus;

public class DialogUpgradeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView btnClose;
    public final TextView btnUpgrade;
    public final TextView tvDescription;
    public final TextViewPlus tvTitle;
    private final CardView cardView;
    private Upgrade mUpgrade;
    // bit 0: upgrade changed, bit 1: full rebind
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views that have ids but no binding expressions get their slot index here: btn_upgrade
        // goes to slot 3 and btn_close to slot 4, and the constructor reads those slots back.
        sViewsWithIds.put(R.id.btn_upgrade, 3);
        sViewsWithIds.put(R.id.btn_close, 4);
    }

    public DialogUpgradeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Starting at -1 marks every bit dirty until invalidateAll narrows the flags to 2 at the
        // end of the constructor.
        this.mDirtyFlags = -1;
        // Five slots, indexes 0 to 4. Slots 0 to 2 are the card, title and description, which are
        // found by their binding tags rather than by id.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnClose = (ImageView) bindings[4];
        this.btnUpgrade = (TextView) bindings[3];
        this.tvDescription = (TextView) bindings[2];
        // Views found through their binding tag have that tag cleared once they are mapped.
        this.tvDescription.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.tvTitle = (TextViewPlus) bindings[1];
        this.tvTitle.setTag(null);
        setRootTag(root);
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

    public void setUpgrade(Upgrade instance) {
        // The field is assigned outside the lock; only the dirty bit is updated inside it.
        this.mUpgrade = instance;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // 4 is the same variable id that setVariable routes to this setter.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 4:
                setUpgrade((Upgrade) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int bindingDirtyFlag) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String title = null;
        String description = null;
        Upgrade upgrade = this.mUpgrade;
        // Mask 3 covers the upgrade-changed bit and the full-rebind bit, so flags of 2 from
        // invalidateAll still read both getters.
        if ((dirtyFlags & 3) != 0 && upgrade != null) {
            title = upgrade.getTitle();
            description = upgrade.getDescription();
        }
        // With a null upgrade, both views are given null text, which clears whatever was shown
        // before.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.tvDescription, description);
            TextViewBindingAdapter.setText(this.tvTitle, title);
        }
    }

    public static DialogUpgradeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout key is accepted. Any other tag, including a null
        // one, makes this throw.
        if ("layout/dialog_upgrade_0".equals(view.getTag())) {
            return new DialogUpgradeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
