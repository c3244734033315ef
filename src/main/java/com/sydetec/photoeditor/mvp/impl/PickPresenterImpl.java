/*
 * Builds the picture picker's folder list from the device's MediaStore images and shows one
 * folder's pictures at a time. start queries every image's path and date added, sorts them in
 * Picture's natural order, and creates a Recent folder holding all of them. It then groups each
 * picture under a folder named after its parent directory. Because folderPictures keeps insertion
 * order, Recent comes first and is the folder selected when the list is shown. With no pictures,
 * the view gets empty state 0.
 */
package com.sydetec.photoeditor.mvp.impl;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;

import com.pic.photoeditor.photodirector.R;
import com.sydetec.photoeditor.model.Folder;
import com.sydetec.photoeditor.model.Picture;
import com.sydetec.photoeditor.contract.PickContract;
import com.sydetec.photoeditor.ui.activity.ImageEditActivity;
import com.sydetec.suandroidbase.utils.MarketUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PickPresenterImpl implements PickContract.PickPresenter {
    private PickContract.PickView view;
    /**
     * Each key's list is the same list object that buildFolders keeps appending to, and the key
     * order is the order the folders were created.
     */
    private Map<Folder, List<Picture>> folderPictures = new LinkedHashMap<>();
    /**
     * Filled in start from the map's keys, so it follows the same order, with Recent first.
     */
    private List<Folder> folders = new ArrayList<>();

    public PickPresenterImpl(PickContract.PickView view) {
        this.view = view;
    }

    @Override
    public void onBack() {
        view.finish();
    }

    @Override
    public void onToggleFolders() {
        view.toggleFolders();
    }

    @Override
    public void onFolderSelected(Folder folder) {
        // The header, the switch to the grid and the picture list are updated in that order for
        // every selection, including the first one made by start.
        view.showFolder(folder);
        view.showGrid();
        List<Picture> pictures = folderPictures.get(folder);
        view.showPictures(pictures);
    }

    @Override
    public void onPictureSelected(Picture picture) {
        ImageEditActivity.start(view.getContext(), picture);
    }

    @Override
    public void onMoreApps() {
        // Opens the market page for the fixed package id given here, using the view's Context.
        MarketUtils.openMarket(view.getContext(), "com.lifelyus.android");
    }

    @Override
    public void start() {
        buildFolders();
        for (Folder folder : folderPictures.keySet()) {
            folders.add(folder);
        }
        if (folders.size() == 0) {
            view.showEmptyState(0);
        } else {
            view.showFolders(folders);
            onFolderSelected(folders.get(0));
        }
    }

    private void buildFolders() {
        List<Picture> allPictures = loadPictures();
        // A failed query, a null cursor or zero images all leave folderPictures empty, which makes
        // start show empty state 0.
        if (allPictures == null || allPictures.size() == 0) {
            return;
        }
        Collections.sort(allPictures);
        Folder recent = new Folder();
        recent.name = view.getContext().getResources().getString(R.string.pick_recent);
        // Recent's cover is the first picture after sorting, and its count is the total number of
        // images.
        recent.coverPath = allPictures.get(0).path;
        recent.count = allPictures.size();
        folderPictures.put(recent, allPictures);

        // Every picture, including those already in Recent, also goes into its directory folder,
        // so each image appears in two lists; findFolder never returns Recent, so Recent is not
        // counted twice.
        for (Picture picture : allPictures) {
            Folder folder = findFolder(picture, recent);
            if (folder != null) {
                List<Picture> pictures = folderPictures.get(folder);
                // Count and list grow together, and the cover stays the first picture met for that
                // directory, which is the earliest in sort order.
                folder.count += 1;
                pictures.add(picture);
            } else {
                List<Picture> pictures = new ArrayList<>();
                pictures.add(picture);

                folder = new Folder();
                folder.name = getFolderName(picture.path);
                folder.coverPath = picture.path;
                folder.count = 1;

                folderPictures.put(folder, pictures);
            }
        }
    }

    private Folder findFolder(Picture picture, Folder recent) {
        for (Folder folder : folderPictures.keySet()) {
            // Folders match by directory name alone, so directories with the same name under
            // different parents share one folder. Recent is no directory and matches none.
            if (folder != recent && folder.name.equals(getFolderName(picture.path))) {
                return folder;
            }
        }
        return null;
    }

    private List<Picture> loadPictures() {
        // Stays null when the query throws or returns no cursor; the caller treats both cases the
        // same as an empty result.
        List<Picture> pictures = null;
        Cursor cursor;
        try {
            ContentResolver contentResolver = view.getContext().getContentResolver();
            cursor = contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{
                            MediaStore.Images.Media.DATA,
                            MediaStore.Images.Media.DATE_ADDED
                    }, null, null, null);
            if (cursor == null) {
                return null;
            }
        } catch (Exception e) {
            return pictures;
        }
        pictures = new ArrayList<>();
        while (cursor.moveToNext()) {
            Picture picture = new Picture();
            // The column indexes are looked up again on each row, but they give the same result
            // every time because the projection is fixed.
            int dataCol = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            int dateCol = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED);
            picture.path = cursor.getString(dataCol);
            picture.dateAdded = cursor.getLong(dateCol);
            pictures.add(picture);
        }
        cursor.close();
        return pictures;
    }

    private String getFolderName(String path) {
        // For example, "/sdcard/DCIM/Camera/a.jpg" splits into "", "sdcard", "DCIM", "Camera" and
        // "a.jpg", and the second-to-last piece, "Camera", is the folder name. A path with no
        // separator gives one piece, and index -1 throws ArrayIndexOutOfBoundsException.
        String[] pieces = path.split(File.separator);
        return pieces[pieces.length - 2];
    }
}
