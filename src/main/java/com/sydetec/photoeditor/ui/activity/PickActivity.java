/*
 * Shows the device's pictures in a four-column grid, with a folder list that slides down over it
 * from above. Both adapters get the presenter, and PickPresenterImpl drives the screen through the
 * PickView methods here. It supplies the lists, the current folder and its count, and asks for the
 * folder list to be toggled or hidden. Views and adapters are set up before presenter.start(), so
 * the adapters exist when the first lists arrive.
 */
package com.sydetec.photoeditor.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;

import com.pic.photoeditor.photodirector.R;
import com.sydetec.photoeditor.adapter.FolderAdapter;
import com.sydetec.photoeditor.adapter.PictureAdapter;
import com.sydetec.photoeditor.ad.AdUtil;
import com.sydetec.photoeditor.binding.ActivityPickBinding;
import com.sydetec.photoeditor.contract.PickContract;
import com.sydetec.photoeditor.mvp.impl.PickPresenterImpl;
import com.sydetec.photoeditor.model.Folder;
import com.sydetec.photoeditor.model.Picture;
import com.sydetec.photoeditor.utils.DisplayUtil;

import java.util.List;

public class PickActivity extends BaseActivity implements PickContract.PickView {

    private ActivityPickBinding binding;
    private PickContract.PickPresenter presenter;

    private PictureAdapter pictureAdapter;
    private FolderAdapter folderAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, PickActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pick);
        presenter = new PickPresenterImpl(this);
        binding.setPresenter(presenter);

        setupViews();
        presenter.start();
    }

    /**
     * The folder list starts shifted up by the full screen height, which places it off screen; a
     * translationY of 0 is its shown position.
     */
    private void setupViews() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        binding.galleryRecycler.setLayoutManager(gridLayoutManager);
        pictureAdapter = new PictureAdapter(presenter);
        binding.galleryRecycler.setAdapter(pictureAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        binding.folderRecycler.setLayoutManager(linearLayoutManager);
        folderAdapter = new FolderAdapter(presenter);
        binding.folderRecycler.setAdapter(folderAdapter);
        binding.folderRecycler.setTranslationY(-DisplayUtil.getScreenHeight(this));
        binding.bottomAd.loadAd(AdUtil.getPickFBId(), AdUtil.DU_PICK_PLACEMENT_ID);
    }

    @Override
    public void showPictures(List<Picture> pictureList) {
        pictureAdapter.setPictures(pictureList);
    }

    @Override
    public void showFolders(List<Folder> folderList) {
        folderAdapter.setFolders(folderList);
    }

    @Override
    public void toggleFolders() {
        // Only an exact translationY of 0 counts as shown. Any other value, including a position
        // mid-animation, counts as hidden, so a tap then slides the list down.
        if (binding.folderRecycler.getTranslationY() == 0) {
            binding.folderRecycler.animate()
                    .translationY(-DisplayUtil.getScreenHeight(this))
                    .start();
            // The arrow sits at 0 degrees while the list is hidden and at 180 while it is shown.
            binding.arrow.setRotation(0);
        } else {
            binding.folderRecycler.animate()
                    .translationY(0)
                    .start();
            binding.arrow.setRotation(180);
        }
    }

    /**
     * Updates only the count text; the folder name keeps its previous value.
     */
    @Override
    public void showEmptyState(int count) {
        binding.folderCount.setText(getResources().getString(R.string.pick_count, count));
    }

    @Override
    public void showFolder(Folder folder) {
        binding.folderName.setText(folder.name);
        binding.folderCount.setText(getResources().getString(R.string.pick_count, folder.count));
    }

    /**
     * Always hides the folder list, whatever its current state, unlike toggleFolders.
     */
    @Override
    public void showGrid() {
        binding.folderRecycler.animate()
                .translationY(-DisplayUtil.getScreenHeight(this))
                .start();
        binding.arrow.setRotation(0);
    }

    @Override
    public Context getContext() {
        return this;
    }

}
