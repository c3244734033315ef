/*
 * Presents the home screen. Menu toggles the drawer, and the open actions start the camera, picker
 * or full-screen ad screens. start checks for an app upgrade: the API call runs on the io
 * scheduler and its result is handled on the main thread. When the upgrade's version code is newer
 * than the installed one, handleUpgrade decides by priority whether to show the dialog, using
 * PreferenceStore to remember what was already shown.
 */
package com.sydetec.photoeditor.mvp.impl;

import com.sydetec.photoeditor.EditorApplication;
import com.sydetec.photoeditor.model.Upgrade;
import com.sydetec.photoeditor.contract.ExportContract;
import com.sydetec.photoeditor.prefs.PreferenceStore;
import com.sydetec.photoeditor.ui.activity.CameraActivity;
import com.sydetec.photoeditor.ui.activity.FullScreenAdActivity;
import com.sydetec.photoeditor.ui.activity.PickActivity;
import com.sydetec.photoeditor.widget.UpgradeDialog;
import com.sydetec.suandroidbase.utils.SystemUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExportPresenterImpl implements ExportContract.ExportPresenter {
    private ExportContract.ExportView view;

    public ExportPresenterImpl(ExportContract.ExportView view) {
        this.view = view;
    }

    @Override
    public void start() {
        checkForUpgrade();
    }

    @Override
    public void onMenu() {
        view.toggleDrawer();
    }

    @Override
    public void onOpenCamera() {
        CameraActivity.start(view.getContext());
    }

    @Override
    public void onOpenPick() {
        PickActivity.start(view.getContext());
    }

    @Override
    public void onOpenAd() {
        FullScreenAdActivity.start(view.getContext());
    }

    private void checkForUpgrade() {
        EditorApplication.getInstance().getApiService().checkUpgrade()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Upgrade>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed, so a failed check shows nothing and start has
                        // no other effect.
                        System.out.println(e.toString());
                    }

                    @Override
                    public void onNext(Upgrade upgrade) {
                        checkVersion(upgrade);
                    }

                    public void checkVersion(Upgrade upgrade) {
                        // The test is strictly greater than, so an upgrade whose version code
                        // equals the installed one is ignored.
                        if (upgrade.getVersionCode() > SystemUtils.getVersionCode(view.getContext())) {
                            handleUpgrade(upgrade);
                        }
                    }
                });
    }

    private void handleUpgrade(Upgrade upgrade) {
        switch (upgrade.getPriority()) {
            case LOW:
                // For LOW priority, the dialog shows at most once per version code, because the
                // shown mark is stored right after the first showing.
                if (!PreferenceStore.isVersionLowShown(upgrade.getVersionCode())) {
                    showUpgradeDialog(upgrade);
                    PreferenceStore.markVersionLowShown(upgrade.getVersionCode());
                }
                break;
            case NORMAL:
                // 1000*60*60*24*3 is 259,200,000 ms, which is three days and fits in an int. If
                // the dialog was last shown at time T, it shows again once the current time is at
                // least T + 259,200,000, and T is then reset to now.
                if (PreferenceStore.getLastNormalUpgradeDialogTime(upgrade.getVersionCode()) + (1000 * 60 * 60 * 24 * 3) <= System.currentTimeMillis()) {
                    showUpgradeDialog(upgrade);
                    PreferenceStore.setLastNormalUpgradeDialogTime(upgrade.getVersionCode(), System.currentTimeMillis());
                }
                break;
            // For HIGH priority, there is no stored state, so the dialog appears on every start
            // while the upgrade is newer.
            case HIGH:
                showUpgradeDialog(upgrade);
                break;
            // Any other priority shows nothing.
            default:
                break;
        }
    }

    private void showUpgradeDialog(Upgrade upgrade) {
        new UpgradeDialog(view.getContext(), upgrade).show();
    }
}
