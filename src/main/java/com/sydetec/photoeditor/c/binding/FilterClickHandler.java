/*
 * Passes a click on a filter item, with the clicked view and its Filter, to the presenter given at
 * construction.
 */
package com.sydetec.photoeditor.c.binding;

import android.view.View;

import com.sydetec.photoeditor.model.Filter;
import com.sydetec.photoeditor.contract.FilterContract.FilterPresenter;

public class FilterClickHandler {

    private FilterPresenter handler;

    public FilterClickHandler(FilterPresenter handler) {
        this.handler = handler;
    }

    public void onFilterClick(View view, Filter filter) {
        handler.onFilterSelected(view, filter);
    }
}
