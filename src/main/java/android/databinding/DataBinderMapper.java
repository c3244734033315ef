/*
 * Translates between layout resource ids, root view tags and binding classes, so the data binding
 * runtime can create the right ViewDataBinding for an inflated view. getLayoutId turns a root tag
 * such as "layout/fragment_web_0" into R.layout.fragment_web. getDataBinder takes that id and
 * calls the static bind of the matching class with the given component. convertBrIdToString names
 * a variable id through the InnerBrLookup table. Both switches list the same twenty-two layouts; a
 * layout added to only one of them gets 0 or null from this mapper.
 */
package android.databinding;

import android.view.View;

import com.pic.photoeditor.photodirector.R;
import com.sydetec.photoeditor.binding.ActivityCameraBinding;
import com.sydetec.photoeditor.binding.ActivityExitAdBinding;
import com.sydetec.photoeditor.binding.ActivityFullscreenAdBinding;
import com.sydetec.photoeditor.binding.ActivityImageEditBinding;
import com.sydetec.photoeditor.binding.ActivityMainBinding;
import com.sydetec.photoeditor.binding.ActivityPickBinding;
import com.sydetec.photoeditor.binding.ActivityPreviewBinding;
import com.sydetec.photoeditor.binding.ActivityResultBinding;
import com.sydetec.photoeditor.binding.ActivitySplashBinding;
import com.sydetec.photoeditor.binding.AdBigCardBinding;
import com.sydetec.photoeditor.binding.AdBigNormalBinding;
import com.sydetec.photoeditor.binding.AdResultBinding;
import com.sydetec.photoeditor.binding.AdSmallBannerBinding;
import com.sydetec.photoeditor.binding.DialogUpgradeBinding;
import com.sydetec.photoeditor.binding.FilterPickerBinding;
import com.sydetec.photoeditor.binding.FragmentFilterBinding;
import com.sydetec.photoeditor.binding.FragmentWebBinding;
import com.sydetec.photoeditor.binding.GridItemGalleryBinding;
import com.sydetec.photoeditor.binding.IncludeMainContentBinding;
import com.sydetec.photoeditor.binding.ListItemFilterBinding;
import com.sydetec.photoeditor.binding.ListItemFolderBinding;
import com.sydetec.photoeditor.binding.ListItemFolderAdBinding;

/**
 * Maps each binding layout to its binding class, for DataBindingUtil and ViewDataBinding.
 */
class DataBinderMapper {
    /**
     * The manifest's minSdkVersion. From 14 on, ViewDataBinding keeps the binding in the root's
     * keyed tag and leaves the plain tag free.
     */
    final static int TARGET_MIN_SDK = 16;

    public DataBinderMapper() {
    }

    /**
     * Binds one root view that was inflated from layoutId, and each case hands the view and
     * component to the static bind of that layout's class. An id that is not listed, such as a
     * layout with no data binding root, falls out of the switch. The caller then receives null and
     * must handle it.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Case labels must be constant expressions, so the R.layout fields used here are
        // compile-time constants of this module.
        switch (layoutId) {
            case R.layout.activity_camera:
                return ActivityCameraBinding.bind(view, bindingComponent);
            case R.layout.activity_exit_ad:
                return ActivityExitAdBinding.bind(view, bindingComponent);
            case R.layout.activity_fullscreen_ad:
                return ActivityFullscreenAdBinding.bind(view, bindingComponent);
            case R.layout.activity_image_edit:
                return ActivityImageEditBinding.bind(view, bindingComponent);
            case R.layout.activity_main:
                return ActivityMainBinding.bind(view, bindingComponent);
            case R.layout.activity_pick:
                return ActivityPickBinding.bind(view, bindingComponent);
            case R.layout.activity_preview:
                return ActivityPreviewBinding.bind(view, bindingComponent);
            case R.layout.activity_result:
                return ActivityResultBinding.bind(view, bindingComponent);
            case R.layout.activity_splash:
                return ActivitySplashBinding.bind(view, bindingComponent);
            case R.layout.ad_big_card:
                return AdBigCardBinding.bind(view, bindingComponent);
            case R.layout.ad_big_normal:
                return AdBigNormalBinding.bind(view, bindingComponent);
            case R.layout.ad_result:
                return AdResultBinding.bind(view, bindingComponent);
            case R.layout.ad_small_banner:
                return AdSmallBannerBinding.bind(view, bindingComponent);
            case R.layout.dialog_upgrade:
                return DialogUpgradeBinding.bind(view, bindingComponent);
            case R.layout.filter_picker:
                return FilterPickerBinding.bind(view, bindingComponent);
            case R.layout.fragment_filter:
                return FragmentFilterBinding.bind(view, bindingComponent);
            case R.layout.fragment_web:
                return FragmentWebBinding.bind(view, bindingComponent);
            case R.layout.grid_item_gallery:
                return GridItemGalleryBinding.bind(view, bindingComponent);
            case R.layout.include_main_content:
                return IncludeMainContentBinding.bind(view, bindingComponent);
            case R.layout.list_item_filter:
                return ListItemFilterBinding.bind(view, bindingComponent);
            case R.layout.list_item_folder:
                return ListItemFolderBinding.bind(view, bindingComponent);
            case R.layout.list_item_folder_ad:
                return ListItemFolderAdBinding.bind(view, bindingComponent);
        }
        // Reached for any unlisted id, including the 0 that getLayoutId returns for an unknown
        // tag.
        return null;
    }

    /**
     * No layout here has a merge root, so none binds several root views.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * The layout id for a root tag such as "layout/activity_main_0", or 0 for any other tag.
     */
    int getLayoutId(String tag) {
        // A switch on a String throws NullPointerException for null, so a view with no tag is
        // turned away first.
        if (tag == null) {
            return 0;
        }
        // Matching is exact and case-sensitive. A tag with another suffix, such as
        // "layout/activity_main_1", or with extra whitespace falls through to 0.
        switch (tag) {
            case "layout/activity_camera_0":
                return R.layout.activity_camera;
            case "layout/activity_exit_ad_0":
                return R.layout.activity_exit_ad;
            case "layout/activity_fullscreen_ad_0":
                return R.layout.activity_fullscreen_ad;
            case "layout/activity_image_edit_0":
                return R.layout.activity_image_edit;
            case "layout/activity_main_0":
                return R.layout.activity_main;
            case "layout/activity_pick_0":
                return R.layout.activity_pick;
            case "layout/activity_preview_0":
                return R.layout.activity_preview;
            case "layout/activity_result_0":
                return R.layout.activity_result;
            case "layout/activity_splash_0":
                return R.layout.activity_splash;
            case "layout/ad_big_card_0":
                return R.layout.ad_big_card;
            case "layout/ad_big_normal_0":
                return R.layout.ad_big_normal;
            case "layout/ad_result_0":
                return R.layout.ad_result;
            case "layout/ad_small_banner_0":
                return R.layout.ad_small_banner;
            case "layout/dialog_upgrade_0":
                return R.layout.dialog_upgrade;
            case "layout/filter_picker_0":
                return R.layout.filter_picker;
            case "layout/fragment_filter_0":
                return R.layout.fragment_filter;
            case "layout/fragment_web_0":
                return R.layout.fragment_web;
            case "layout/grid_item_gallery_0":
                return R.layout.grid_item_gallery;
            case "layout/include_main_content_0":
                return R.layout.include_main_content;
            case "layout/list_item_filter_0":
                return R.layout.list_item_filter;
            case "layout/list_item_folder_0":
                return R.layout.list_item_folder;
            case "layout/list_item_folder_ad_0":
                return R.layout.list_item_folder_ad;
        }
        // Android never assigns 0 as a resource id, so callers can read 0 as "not a binding root".
        return 0;
    }

    /**
     * The id is used directly as an index into sKeys, which has five slots, ids 0 to 4. For
     * example, 2 gives "adModel", 3 gives null because its slot is empty, and 5 or -1 also gives
     * null.
     */
    String convertBrIdToString(int id) {
        // This bounds check turns a negative or too-large id into null instead of an
        // ArrayIndexOutOfBoundsException.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    /**
     * Variable names by the ids the bindings pass to notifyPropertyChanged. Id 1 also stands for
     * handler and viewModel, and id 4 for upgrade.
     */
    private static class InnerBrLookup {
        /**
         * The array index is the id, so entries must stay in id order. Inserting a name in the
         * middle would shift every later id onto the wrong name, and the empty slot keeps id 4
         * aligned with "item".
         */
        static String[] sKeys = new String[]{
                "_all",
                "presenter",
                "adModel",
                null,
                "item"};
    }
}
