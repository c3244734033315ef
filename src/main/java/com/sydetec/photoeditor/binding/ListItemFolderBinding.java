/*
 * Binds one folder list row (cover image, count text, name text and its root layout) to a
 * FolderViewModel, and sends clicks on the row to a FolderClickHandler. The setters and item
 * change callbacks set bits in mDirtyFlags under the object lock and then request a rebind.
 * executeBindings takes those bits, reads the item's values and pushes them into the views. The
 * click callback reads the handler and item only when a click happens, not when the row is bound.
 */
package com.sydetec.photoeditor.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydetec.photoeditor.c.binding.FolderClickHandler;
import com.sydetec.photoeditor.c.binding.FolderViewModel;
import com.sydetec.photoeditor.c.binding.ImageLoader;

public class ListItemFolderBinding extends ViewDataBinding implements OnClickListener.Listener {
  private static final IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  // views
  public final ImageView cover;
  public final TextView countText;
  private final LinearLayout itemLayout;
  public final TextView nameText;
  // variables
  private FolderClickHandler mHandler;
  private FolderViewModel mItem;
  // dirty flag bits: 0x1 item, 0x2 handler, 0x4 whole layout
  private long mDirtyFlags;
  // listeners
  private final View.OnClickListener clickListener;

  public ListItemFolderBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 1);
    // All bits start set; invalidateAll at the end of the constructor replaces them with 0x4.
    mDirtyFlags = -1;
    // The four slots come back in layout order: 0 is the root layout, 1 the cover, 2 the count
    // text and 3 the name text, which is what the casts below rely on.
    final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.cover = (ImageView) bindings[1];
    this.cover.setTag(null);
    this.countText = (TextView) bindings[2];
    this.countText.setTag(null);
    this.itemLayout = (LinearLayout) bindings[0];
    this.itemLayout.setTag(null);
    this.nameText = (TextView) bindings[3];
    this.nameText.setTag(null);
    setRootTag(root);
    // listeners
    this.clickListener = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, so earlier bits are dropped; 0x4 alone still makes
      // executeBindings() rebind every view and the listener.
      mDirtyFlags = 0x4L;
    }
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any set bit counts as pending, including 0x2, even though 0x2 alone changes nothing in
      // executeBindings.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Bit 0x2 is never tested in executeBindings(); the handler is read at click time, so a new handler needs no
   * rebind.
   */
  public void setHandler(FolderClickHandler Handler) {
    this.mHandler = Handler;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    // Id 1 is the same id that setVariable maps to the handler.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  public void setItem(FolderViewModel Item) {
    // The item is passed under local field id 0, the same id onFieldChange dispatches on.
    updateRegistration(0, Item);
    this.mItem = Item;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // Id 4 is the same id that setVariable maps to the item.
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  public FolderViewModel getItem() {
    return mItem;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Ids other than 1 and 4 return false, which tells the caller that this layout has no such
    // variable.
    switch (variableId) {
      case 1:
        setHandler((FolderClickHandler) variable);
        return true;
      case 4:
        setItem((FolderViewModel) variable);
        return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the item registered in setItem, is observed, so other field ids are
    // never dirtied here.
    switch (localFieldId) {
      case 0 :
        return onItemChanged((FolderViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onItemChanged(FolderViewModel item, int fieldId) {
    // Only field id 0 sets bit 0x1 and returns true; a change reported under any other field id
    // leaves the row as it is.
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The bits are copied and cleared in one locked step, so a setter that runs while the views
    // are being bound sets new bits for the next pass instead of losing them.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String itemCountText = null;
    FolderClickHandler handler = mHandler;
    String itemCoverPath = null;
    String itemName = null;
    FolderViewModel item = mItem;

    // Mask 0x5 means the item was replaced (0x1) or everything was invalidated (0x4). For example,
    // after the constructor the flags are 0x4, so 0x4 & 0x5 is nonzero and the values are read.
    if ((dirtyFlags & 0x5L) != 0) {

        // With a null item, all three strings stay null, and the loader and text setters are
        // called with nulls.
        if (item != null) {
          // read item.name
          itemName = item.getName();
          // read item.coverPath
          itemCoverPath = item.getCoverPath();
          // read item.countText
          itemCountText = item.getCountText();
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {

      ImageLoader.loadThumbnail(this.cover, itemCoverPath);
      TextViewBindingAdapter.setText(this.countText, itemCountText);
      TextViewBindingAdapter.setText(this.nameText, itemName);
    }
    // Only invalidateAll sets 0x4, and clickListener is final, so attaching the listener once per
    // full rebind is enough.
    if ((dirtyFlags & 0x4L) != 0) {

      this.itemLayout.setOnClickListener(this.clickListener);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // handler
    FolderClickHandler handler = mHandler;
    // item
    FolderViewModel item = mItem;
    // handler != null
    boolean handlerJavaLangObjectNull = false;
    // item != null
    boolean itemJavaLangObjectNull = false;



    handlerJavaLangObjectNull = (handler) != (null);
    itemJavaLangObjectNull = (item) != (null);
    // Both values are checked on every click because either setter may have stored null after
    // binding; if either is null, the click is dropped.
    if (handlerJavaLangObjectNull&&itemJavaLangObjectNull) {



      handler.onFolderClick(item.getFolder());
    }
  }

  public static ListItemFolderBinding bind(View view, DataBindingComponent bindingComponent) {
    // A view whose tag is not this layout's tag makes bind throw, and the message includes the tag
    // that was found.
    if (!"layout/list_item_folder_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ListItemFolderBinding(bindingComponent, view);
  }
}
