/*
 * Wraps one Filter for data binding, exposing its name, asset cover path, mask colour and
 * selection state. setFilter swaps the wrapped filter and notifies every bound property.
 */
package com.sydetec.photoeditor.c.binding;

import android.databinding.BaseObservable;

import com.sydetec.photoeditor.EditorApplication;
import com.sydetec.photoeditor.model.Filter;
import com.sydetec.photoeditor.utils.ColorUtils;
import com.sydetec.photoeditor.utils.DisplayUtil;

public class FilterViewModel extends BaseObservable {

    private Filter filter;

    public FilterViewModel(Filter filter) {
        this.filter = filter;
    }

    public Filter getFilter() {
        return filter;
    }

    public void setFilter(Filter filter) {
        this.filter = filter;
        notifyChange();
    }

    public String getFilterName() {
        return filter.filterName;
    }

    public String getCoverPath() {
        return filter.assetsCoverPath;
    }

    public int getMaskColor() {
        return filter.maskColor;
    }

    /**
     * Passes the mask colour and an alpha factor of 0.5 to ColorUtils.withAlpha.
     */
    public int getDimmedMaskColor() {
        return ColorUtils.withAlpha(filter.maskColor, 0.5f);
    }

    public boolean isSelected() {
        return filter.selected;
    }

    /**
     * A selected filter gets offset 0, and any other filter gets 60dp converted to pixels. The
     * value is read from filter.selected on each call.
     */
    public int getSelectionOffset() {
        return isSelected() ? 0 : DisplayUtil.dpToPx(EditorApplication.getAppContext(), 60.0f);
    }
}
