/*
 * Fills the gallery grid with Picture items from grid_item_gallery rows. Each holder builds its
 * click handler once, then on first bind creates a PictureViewModel and attaches the handler to
 * the binding; later binds only swap the picture. Attach and detach events from
 * BaseRecyclerAdapter are forwarded to the view model's onAttach and onDetach.
 */
package com.sydetec.photoeditor.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pic.photoeditor.photodirector.R;
import com.sydetec.photoeditor.binding.GridItemGalleryBinding;
import com.sydetec.photoeditor.c.binding.PictureClickHandler;
import com.sydetec.photoeditor.c.binding.PictureViewModel;
import com.sydetec.photoeditor.contract.PickContract;
import com.sydetec.photoeditor.model.Picture;

import java.util.ArrayList;
import java.util.List;


public class PictureAdapter extends BaseRecyclerAdapter {

    private List<Picture> pictures = new ArrayList<>();
    private PickContract.PickPresenter listener;

    public PictureAdapter(PickContract.PickPresenter presenter) {
        this.listener = presenter;
    }

    public void setPictures(List<Picture> pictures) {
        // The list is held by reference and must be non-null, as getItemCount calls size on it.
        this.pictures = pictures;
        notifyDataSetChanged();
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        GridItemGalleryBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.grid_item_gallery, parent, false);
        return new PictureViewHolder(binding);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Picture picture = pictures.get(position);
        ((PictureViewHolder)holder).bind(picture);

    }

    @Override
    public int getItemCount() {
        return pictures.size();
    }


    private class PictureViewHolder extends BaseViewHolder {

        private GridItemGalleryBinding binding;
        private PictureClickHandler clickHandler;

        PictureViewHolder(GridItemGalleryBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
            // Built once per holder, so a reused cell keeps the same handler instead of getting a
            // new one per bind.
            clickHandler = new PictureClickHandler(listener);
        }

        void bind(Picture picture) {
            if (binding.getItem() == null) {
                binding.setItem(new PictureViewModel(picture));
                // The presenter is bound alongside the first view model only; the binding keeps it
                // across later binds.
                binding.setPresenter(clickHandler);
            } else {
                binding.getItem().setPicture(picture);
            }
        }

        @Override
        public void onAttach() {
            // Skips holders that have not been bound yet, since the view model is created in the
            // first bind.
            if(binding != null && binding.getItem() != null){
                binding.getItem().onAttach();
            }
        }

        @Override
        public void onDetach() {
            if(binding != null && binding.getItem() != null){
                binding.getItem().onDetach();
            }
        }
    }

}
