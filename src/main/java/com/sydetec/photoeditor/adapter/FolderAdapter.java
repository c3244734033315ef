/*
 * Lists photo folders for the picker, inflating list_item_folder rows bound to a FolderViewModel
 * and a FolderClickHandler that forwards clicks to the PickPresenter. createItemViewHolder can
 * also build an ad row from list_item_folder_ad, whose binding receives the presenter directly,
 * chosen by view type. getItemViewType returns 1 for every position, so every row takes the folder
 * layout.
 */
package com.sydetec.photoeditor.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pic.photoeditor.photodirector.R;
import com.sydetec.photoeditor.binding.ListItemFolderAdBinding;
import com.sydetec.photoeditor.binding.ListItemFolderBinding;
import com.sydetec.photoeditor.c.binding.FolderClickHandler;
import com.sydetec.photoeditor.c.binding.FolderViewModel;
import com.sydetec.photoeditor.contract.PickContract;
import com.sydetec.photoeditor.model.Folder;

import java.util.ArrayList;
import java.util.List;


public class FolderAdapter extends BaseRecyclerAdapter {

    private List<Folder> folders = new ArrayList<>();
    private PickContract.PickPresenter listener;

    public FolderAdapter(PickContract.PickPresenter presenter) {
        this.listener = presenter;
    }

    public void setFolders(List<Folder> folders) {
        // Stores the list without copying and redraws all rows; a null list would fail in
        // getItemCount.
        this.folders = folders;
        notifyDataSetChanged();
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup view, int viewType) {
        BaseViewHolder viewHolder;
        // Type 1 yields a folder row and any other type an ad row.
        if(viewType==1) {
            ListItemFolderBinding binding = DataBindingUtil.inflate(LayoutInflater.from(view.getContext()), R.layout.list_item_folder, view, false);
            viewHolder = new FolderViewHolder(binding);
        }else{
            ListItemFolderAdBinding binding = DataBindingUtil.inflate(LayoutInflater.from(view.getContext()), R.layout.list_item_folder_ad, view, false);
            viewHolder = new AdFolderViewHolder(binding);
        }
        return viewHolder;
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        Folder folder = folders.get(position);
        ((FolderViewHolder) holder).bind(folder);
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    private class FolderViewHolder extends BaseViewHolder {

        private ListItemFolderBinding binding;

        public FolderViewHolder(ListItemFolderBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
            // The click handler is set once per holder, since it depends only on the presenter and
            // not on the bound folder.
            binding.setHandler(new FolderClickHandler(listener));
        }

        void bind(Folder folder) {
            // A recycled holder keeps its view model and only swaps the folder in it, avoiding a
            // new model per bind.
            if (binding.getItem() == null) {
                binding.setItem(new FolderViewModel(folder));
            } else {
                binding.getItem().setFolder(folder);
            }
        }

        @Override
        public void onAttach() {

        }

        @Override
        public void onDetach() {

        }
    }

    private class AdFolderViewHolder extends BaseViewHolder {

        public AdFolderViewHolder(ListItemFolderAdBinding binding) {
            super(binding.getRoot());
            binding.setPresenter(listener);
        }

        @Override
        public void onAttach() {

        }

        @Override
        public void onDetach() {

        }
    }

}
