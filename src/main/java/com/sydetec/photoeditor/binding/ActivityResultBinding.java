/*
 * Holds the result screen's views and turns clicks on seven of them into presenter calls. The
 * constructor finds the views once and builds one listener per source id. Each listener calls back
 * into _internalCallbackOnClick, which maps that id to a presenter method. A long of dirty bits,
 * guarded by the object lock, records what needs rebinding: invalidateAll sets 0x2, which makes
 * the next executeBindings install the listeners, and setPresenter sets 0x1. The data binding base
 * class runs executeBindings after each requestRebind.
 */
package com.sydetec.photoeditor.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;

import com.pic.photoeditor.photodirector.R;
import com.sydetec.photoeditor.contract.ResultContract;
import com.sydetec.photoeditor.widget.AdContainer;

/**
 * Binds the result screen and sends its seven click sources to the presenter through
 * _internalCallbackOnClick, which reads the presenter on each click, so the presenter can be set or
 * replaced after the listeners are installed.
 */
public class ActivityResultBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slots in the array that mapBindings fills; the constructor reads
     * adContainer, shareLayout and toolbar from slots 8, 9 and 10.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 0x1 marks a presenter change and bit 0x2 a full rebind. executeBindings reads and clears
     * the bits under the object lock.
     */
    private long dirtyFlags = -1;

    /**
     * Null until setPresenter or setVariable sets it; clicks that arrive while it is null do
     * nothing.
     */
    private ResultContract.ResultPresenter presenter;

    public final AdContainer adContainer;
    private final android.widget.RelativeLayout resultRoot;

    public final android.widget.ImageView backButton;
    private final android.widget.ImageView facebookButton;
    private final android.widget.ImageView instagramButton;
    private final android.widget.ImageView messengerButton;
    private final android.widget.ImageView moreButton;
    public final android.widget.LinearLayout shareLayout;
    public final android.widget.RelativeLayout toolbar;
    public final android.widget.ImageView homeButton;
    public final com.airbnb.lottie.LottieAnimationView lottieView;

    private final android.view.View.OnClickListener moreClickListener;
    private final android.view.View.OnClickListener backClickListener;
    private final android.view.View.OnClickListener instagramClickListener;
    private final android.view.View.OnClickListener messengerClickListener;
    private final android.view.View.OnClickListener facebookClickListener;
    private final android.view.View.OnClickListener lottieClickListener;
    private final android.view.View.OnClickListener homeClickListener;

    static {
        sViewsWithIds.put(R.id.bottom_ad, 8);
        sViewsWithIds.put(R.id.share_layout, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
    }

    public ActivityResultBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eleven slots: slot 0 is the root, slots 1 to 7 are the seven clickable views and slots 8
        // to 10 are the views found by the ids in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);

        this.adContainer = (AdContainer) bindings[8];
        this.lottieView = (com.airbnb.lottie.LottieAnimationView) bindings[6];
        // Slots 0 to 7 have their tag cleared; the three views found by id in slots 8 to 10 keep
        // theirs.
        this.lottieView.setTag(null);
        this.backButton = (android.widget.ImageView) bindings[5];
        this.backButton.setTag(null);
        this.resultRoot = (android.widget.RelativeLayout) bindings[0];
        this.resultRoot.setTag(null);
        this.facebookButton = (android.widget.ImageView) bindings[1];
        this.facebookButton.setTag(null);
        this.instagramButton = (android.widget.ImageView) bindings[2];
        this.instagramButton.setTag(null);
        this.messengerButton = (android.widget.ImageView) bindings[3];
        this.messengerButton.setTag(null);
        this.moreButton = (android.widget.ImageView) bindings[4];
        this.moreButton.setTag(null);
        this.shareLayout = (android.widget.LinearLayout) bindings[9];
        this.toolbar = (android.widget.RelativeLayout) bindings[10];
        this.homeButton = (android.widget.ImageView) bindings[7];
        this.homeButton.setTag(null);
        // Attaches this binding to the root view so it can be found from that view later.
        setRootTag(root);
        // listeners
        moreClickListener = new OnClickListener(this, 4);
        // The second argument is the source id handed back to _internalCallbackOnClick, so these
        // numbers must match its cases. For example, 5 sends back-button clicks to onRestart. The
        // listeners are only created here; they reach the views when executeBindings sees bit 0x2.
        backClickListener = new OnClickListener(this, 5);
        instagramClickListener = new OnClickListener(this, 2);
        messengerClickListener = new OnClickListener(this, 3);
        facebookClickListener = new OnClickListener(this, 1);
        lottieClickListener = new OnClickListener(this, 6);
        homeClickListener = new OnClickListener(this, 7);
        // Sets bit 0x2 and asks for a rebind, so the first executeBindings installs all seven
        // listeners.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 rather than OR-ing it in. A pending 0x1 is dropped, which changes
                // nothing, because executeBindings acts on 0x2 alone.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit is set; only executeBindings clears them.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only sets 0x1, so the listeners are not reinstalled. They don't need to be, because
     * _internalCallbackOnClick reads the field on each click.
     */
    public void setPresenter(ResultContract.ResultPresenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Id 1 is the same variable id that setVariable routes to this setter.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 1 is taken and cast to ResultPresenter, so a value of another type throws
        // ClassCastException. Any other id returns false, telling the caller the variable was not
        // accepted.
        switch (variableId) {
            case 1:
                setPresenter((ResultContract.ResultPresenter) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the bits in one locked step means a setter that runs during this
        // pass marks bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ResultContract.ResultPresenter presenter = this.presenter;


        // Only a full invalidation installs listeners; a presenter change alone (0x1) leaves the
        // views untouched.
        if ((dirtyFlags & 0x2L) != 0) {

            this.lottieView.setOnClickListener(lottieClickListener);
            this.backButton.setOnClickListener(backClickListener);
            this.homeButton.setOnClickListener(homeClickListener);
            this.facebookButton.setOnClickListener(facebookClickListener);
            this.instagramButton.setOnClickListener(instagramClickListener);
            this.messengerButton.setOnClickListener(messengerClickListener);
            this.moreButton.setOnClickListener(moreClickListener);
        }
    }

    // Dispatches a click, identified by its source id, to the presenter
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // Reading the field once means a setPresenter on another thread cannot null it between the
        // check and the call.
        ResultContract.ResultPresenter presenter = this.presenter;

        // Ids map as 1 facebook to onShareFacebook, 2 instagram to onShareInstagram, 3 messenger
        // to onShareMessenger, 4 more to onShareDefault, 5 back to onRestart, 6 lottie to onOpenAd
        // and 7 home to onHome. Any other id is ignored.
        switch(sourceId) {
            case 4: {
                 presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.onShareDefault();
                }
                break;
            }
            case 5: {
                 presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.onRestart();
                }
                break;
            }
            case 2: {
                 presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.onShareInstagram();
                }
                break;
            }
            case 3: {
                 presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.onShareMessenger();
                }
                break;
            }
            case 1: {
                 presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.onShareFacebook();
                }
                break;
            }
            case 6: {
                 presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.onOpenAd();
                }
                break;
            }
            case 7: {
                 presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.onHome();
                }
                break;
            }
        }
    }

    public static ActivityResultBinding bind(View view, DataBindingComponent bindingComponent) {
        // check if view is correct
        Object tag = view.getTag();
        // A root from another layout, or one with no tag, throws here instead of being bound with
        // wrong slot types.
        if (!"layout/activity_result_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ActivityResultBinding(bindingComponent, view);
    }

}
