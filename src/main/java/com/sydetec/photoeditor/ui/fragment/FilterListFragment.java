/*
 * Shows a horizontal list of filters. newInstance copies the given list into an ArrayList stored
 * in the arguments, and onViewCreated reads it back and gives it to a FilterAdapter that is built
 * around a FilterPresenterImpl. When a filter is chosen through the FilterView callback
 * applyFilter, the fragment passes the view and filter on to the registered FilterSelectListener,
 * if one is set.
 */
package com.sydetec.photoeditor.ui.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pic.photoeditor.photodirector.R;
import com.sydetec.photoeditor.adapter.FilterAdapter;
import com.sydetec.photoeditor.binding.FragmentFilterBinding;
import com.sydetec.photoeditor.model.Filter;
import com.sydetec.photoeditor.contract.FilterContract;
import com.sydetec.photoeditor.mvp.impl.FilterPresenterImpl;

import java.util.ArrayList;
import java.util.List;

public class FilterListFragment extends BaseFragment implements FilterContract.FilterView{

    private FragmentFilterBinding binding;
    private FilterAdapter adapter;
    private FilterSelectListener listener;
    private FilterContract.FilterPresenter presenter;

    private List<Filter> filters = new ArrayList<>();

    public static FilterListFragment newInstance(List<Filter> filters) {
        ArrayList<Filter> filterArrayList = new ArrayList<>();
        // The list is copied into an ArrayList because putSerializable needs a Serializable value,
        // which a plain List does not guarantee.
        for (Filter filter : filters) {
            filterArrayList.add(filter);
        }
        Bundle args = new Bundle();
        args.putSerializable("filter_list", filterArrayList);
        FilterListFragment fragment = new FilterListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_filter,container,false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment must be created through newInstance, because getArguments is used without a
        // null check and the unchecked cast expects the list stored there.
        filters = (List<Filter>) getArguments().getSerializable("filter_list");

        presenter = new FilterPresenterImpl(this);

        // The adapter is given the presenter, not the fragment, so selections reach this class
        // only through applyFilter.
        adapter = new FilterAdapter(presenter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,false);
        binding.recyclerFilter.setAdapter(adapter);
        binding.recyclerFilter.setLayoutManager(layoutManager);
        adapter.setFilters(filters);
    }

    @Override
    public void applyFilter(View v, Filter filter) {
        // If no listener is set, selections are dropped.
        if (listener != null) {
            listener.onFilterSelected(v, filter);
        }
    }

    /**
     * Passing null clears the listener, and later selections then go nowhere.
     */
    public void setListener(FilterSelectListener listener) {
        this.listener = listener;
    }

    public static interface FilterSelectListener {
        void onFilterSelected(View v, Filter filter);
    }
}
