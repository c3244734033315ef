/*
 * Shows a list of Filter items, each row inflated from list_item_filter through data binding.
 * setFilters swaps in a new list and redraws everything; each holder gets a click handler wrapping
 * the presenter once at creation and keeps one FilterViewModel that is refilled with a new Filter
 * whenever the holder is reused.
 */
package com.sydetec.photoeditor.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pic.photoeditor.photodirector.R;
import com.sydetec.photoeditor.binding.ListItemFilterBinding;
import com.sydetec.photoeditor.c.binding.FilterClickHandler;
import com.sydetec.photoeditor.c.binding.FilterViewModel;
import com.sydetec.photoeditor.contract.FilterContract;
import com.sydetec.photoeditor.model.Filter;

import java.util.ArrayList;
import java.util.List;


public class FilterAdapter extends BaseRecyclerAdapter {

    private List<Filter> filters = new ArrayList<>();
    private FilterContract.FilterPresenter filterListener;

    public FilterAdapter(FilterContract.FilterPresenter presenter) {
        this.filterListener = presenter;
    }

    public void setFilters(List<Filter> filters) {
        // Keeps the given list itself rather than a copy, so it must be non-null for getItemCount,
        // and changes made to it later show only after another notify call.
        this.filters = filters;
        notifyDataSetChanged();
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        ListItemFilterBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_item_filter, parent, false);
        return new FilterViewHolder(binding);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Filter filter = filters.get(position);
        ((FilterViewHolder)holder).bind(filter);
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    private class FilterViewHolder extends BaseViewHolder {

        private ListItemFilterBinding binding;

        public FilterViewHolder(ListItemFilterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.setPresenter(new FilterClickHandler(filterListener));
        }

        public void bind(Filter filter) {
            // The first bind creates the view model; later binds of a recycled holder reuse it and
            // only replace its Filter.
            if(binding.getItem() == null) {
                binding.setItem(new FilterViewModel(filter));
            }else {
                binding.getItem().setFilter(filter);
            }
        }

        @Override
        public void onAttach() {

        }

        @Override
        public void onDetach() {

        }
    }

}
