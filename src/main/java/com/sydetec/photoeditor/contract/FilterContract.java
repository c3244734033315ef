/*
 * Declares the filter screen contract: the presenter receives a chosen filter together with its
 * preview view, and the view applies that filter to that preview.
 */
package com.sydetec.photoeditor.contract;

import android.view.View;

import com.sydetec.photoeditor.model.Filter;
import com.sydetec.photoeditor.c.context.ContextProvider;
import com.sydetec.photoeditor.mvp.impl.BasePresenter;

public interface FilterContract {
    interface FilterPresenter extends BasePresenter {
        void onFilterSelected(View preview, Filter filter);
    }

    interface FilterView extends ContextProvider<FilterPresenter> {
        void applyFilter(View preview, Filter filter);
    }
}
