/*
 * Forwards each filter selection straight to the view, which applies the filter to the given
 * preview; start does nothing and no state is kept.
 */
package com.sydetec.photoeditor.mvp.impl;

import android.view.View;

import com.sydetec.photoeditor.model.Filter;
import com.sydetec.photoeditor.contract.FilterContract;

public class FilterPresenterImpl implements FilterContract.FilterPresenter {
    private FilterContract.FilterView view;

    public FilterPresenterImpl(FilterContract.FilterView view) {
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void onFilterSelected(View preview, Filter filter) {
        view.applyFilter(preview, filter);
    }
}
