/*
 * Connects the camera, gallery, menu and animation views to an ExportPresenter through click
 * callbacks, and exposes the ad containers, cover and ad background for other code to fill. The
 * constructor maps nine slots, creates four OnClickListener wrappers that report back through
 * _internalCallbackOnClick, and calls invalidateAll. executeBindings attaches the listeners on a
 * full rebind. Each click looks up mViewModel at that moment and does nothing if it is null, so
 * setViewModel can be called before or after the listeners are attached.
 */
package com.sydetec.photoeditor.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.pic.photoeditor.photodirector.R;
import com.sydetec.photoeditor.contract.ExportContract.ExportPresenter;
import com.sydetec.photoeditor.widget.AdContainer;

/**
 * Wires four clickable views to an ExportPresenter. The ad containers, cover and ad background are
 * only looked up by id and carry no expressions.
 */
public class IncludeMainContentBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final AdContainer bottomAd;
    public final AdContainer topAd;
    public final LottieAnimationView lottieView;
    public final ImageView ivCover;
    public final ImageView ivMenu;
    public final TextView adBackground;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    // bit 0: view model changed, bit 1: full rebind
    private long mDirtyFlags;
    private final ConstraintLayout layoutRoot;
    private final TextView tvCamera;
    private final TextView tvGallery;
    private ExportPresenter mViewModel;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 5 to 8 hold views known only by id; card_ad fills slot 7, which the constructor
        // stores as topAd. Slots 0 to 4 are the tagged root, camera, gallery, menu and animation
        // views.
        sViewsWithIds.put(R.id.cover, 5);
        sViewsWithIds.put(R.id.ad_bg, 6);
        sViewsWithIds.put(R.id.card_ad, 7);
        sViewsWithIds.put(R.id.bottom_ad, 8);
    }

    public IncludeMainContentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Nine slots, indexes 0 to 8.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // adBackground is read from the slot mapped to R.id.ad_bg, and ivCover from the one mapped
        // to R.id.cover.
        this.adBackground = (TextView) bindings[6];
        // Views mapped by id, such as bottomAd, keep their tags; only the tagged views get
        // setTag(null).
        this.bottomAd = (AdContainer) bindings[8];
        this.lottieView = (LottieAnimationView) bindings[4];
        this.lottieView.setTag(null);
        this.ivMenu = (ImageView) bindings[3];
        this.ivMenu.setTag(null);
        this.topAd = (AdContainer) bindings[7];
        this.ivCover = (ImageView) bindings[5];
        this.layoutRoot = (ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.tvCamera = (TextView) bindings[1];
        this.tvCamera.setTag(null);
        this.tvGallery = (TextView) bindings[2];
        this.tvGallery.setTag(null);
        setRootTag(root);
        // Each callback id must match a case in _internalCallbackOnClick: 1 opens the camera, 2 the
        // picker, 3 goes back, 4 opens the ad.
        this.mCallback4 = new OnClickListener(this, 4);
        this.mCallback3 = new OnClickListener(this, 3);
        this.mCallback2 = new OnClickListener(this, 2);
        this.mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 2 is the full-rebind bit and the only bit that executeBindings tests.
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

    public void setViewModel(ExportPresenter ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // executeBindings does not test bit 0, because the presenter is read only on click.
            // The bit just keeps hasPendingBindings true until the next pass.
            this.mDirtyFlags |= 1;
        }
        // 1 is the same variable id that setVariable routes to this setter.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 1:
                setViewModel((ExportPresenter) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // No observable is registered, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ExportPresenter viewModel = this.mViewModel;
        // Example: flags of 1 from setViewModel alone give 1 & 2 = 0, so the listeners are not
        // reattached. They already look up the presenter on each click.
        if ((dirtyFlags & 2) != 0) {
            // lottieView gets callback 4, ivMenu 3, tvCamera 1 and tvGallery 2; swapping them
            // swaps the presenter actions.
            this.lottieView.setOnClickListener(this.mCallback4);
            this.ivMenu.setOnClickListener(this.mCallback3);
            this.tvCamera.setOnClickListener(this.mCallback1);
            this.tvGallery.setOnClickListener(this.mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The flag starts true and is cleared only when the current view model is null, so a click
        // with no presenter returns without calling anything.
        boolean viewModelNotNull = true;
        ExportPresenter viewModel;
        switch (sourceId) {
            case 1:
                viewModel = this.mViewModel;
                if (viewModel == null) {
                    viewModelNotNull = false;
                }
                if (viewModelNotNull) {
                    viewModel.onOpenCamera();
                    return;
                }
                return;
            case 2:
                viewModel = this.mViewModel;
                if (viewModel == null) {
                    viewModelNotNull = false;
                }
                if (viewModelNotNull) {
                    viewModel.onOpenPick();
                    return;
                }
                return;
            case 3:
                viewModel = this.mViewModel;
                if (viewModel == null) {
                    viewModelNotNull = false;
                }
                if (viewModelNotNull) {
                    viewModel.onMenu();
                    return;
                }
                return;
            case 4:
                viewModel = this.mViewModel;
                if (viewModel == null) {
                    viewModelNotNull = false;
                }
                if (viewModelNotNull) {
                    viewModel.onOpenAd();
                    return;
                }
                return;
            // An unknown source id is ignored.
            default:
                return;
        }
    }

    public static IncludeMainContentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws for a view whose tag is not this layout's key.
        if ("layout/include_main_content_0".equals(view.getTag())) {
            return new IncludeMainContentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
