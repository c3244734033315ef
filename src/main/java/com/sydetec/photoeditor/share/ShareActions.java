/*
 * Dispatches a share request by numeric type to Facebook, Messenger, a text share or a clipboard
 * copy. It also supplies the title, description, icon, link and text used for sharing. Content
 * fields come from the model only when it is a ShareModel, and the link depends only on the
 * application's package name.
 */
package com.sydetec.photoeditor.share;

import android.content.Context;

import com.pic.photoeditor.photodirector.R;
import com.sydetec.photoeditor.EditorApplication;
import com.sydetec.photoeditor.model.IModel;
import com.sydetec.photoeditor.model.ShareModel;
import com.sydetec.suandroidbase.utils.ClipboardUtils;
import com.sydetec.suandroidbase.utils.ShareUtils;

public class ShareActions {

    /**
     * Types map as 1 text share, 2 Facebook, 3 Messenger and 4 copy link. Any other value does
     * nothing.
     */
    public static void shareByType(Context context, IModel model, int shareType) {
        switch (shareType) {
            case 2:
                shareOnFacebook(context, model);
                break;

            case 3:
                shareOnMessenger(context, model);
                break;

            case 1:
                shareText(context, model);
                break;

            case 4:
                copyLink(context, model);
                break;
        }
    }

    private static void shareOnFacebook(Context context, IModel model) {
        FacebookShareLauncher launcher = new FacebookShareLauncher(model, false);
        launcher.share(context);
    }

    private static void shareOnMessenger(final Context context, IModel model) {
        FacebookShareLauncher launcher = new FacebookShareLauncher(model, true);
        launcher.share(context);
    }

    /**
     * Passes the store link and the share text together to ShareUtils.shareText. The text is null
     * unless the model is a ShareModel.
     */
    private static void shareText(Context context, IModel model) {
        String shareLink = getShareLink(model);
        ShareUtils.shareText(context, shareLink, getShareText(model));
    }

    private static void copyLink(Context context, IModel model) {
        String shareLink = getShareLink(model);
        ClipboardUtils.copyText(context, shareLink);
    }

    /**
     *
     * 如果要支持分享内容跟Model相关，可以通过instanceof ShareModel来作区分
     *
     */
    public static String getShareTitle(IModel model) {
        return model instanceof ShareModel ? ((ShareModel) model).title : null;
    }

    public static String getShareDescription(IModel model){
        return model instanceof ShareModel ? ((ShareModel) model).description : null;
    }

    public static String getShareIconUrl(IModel model){
        return model instanceof ShareModel ? ((ShareModel) model).iconUrl : null;
    }

    public static String getShareLink(IModel model){
        // Ignores the model and returns the Play Store details page for this app's package, e.g.
        // package com.example.app gives a link ending in id=com.example.app.
        return "http://play.google.com/store/apps/details?id=" + EditorApplication.getAppContext().getPackageName();
    }

    public static String getShareText(IModel model) {
        // A model that is not a ShareModel gets null. A ShareModel gets the share_collage string
        // formatted with the app name.
        String text = null;
        if (model instanceof ShareModel) {
            Context context = EditorApplication.getAppContext();
            text = context.getString(R.string.share_collage,
                    context.getString(R.string.app_name));
        }
        return text;
    }

}
