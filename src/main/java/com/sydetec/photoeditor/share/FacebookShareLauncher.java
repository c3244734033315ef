/*
 * Builds a Facebook link share from an IModel through ShareActions. It opens either the Facebook
 * share dialog or the Messenger dialog, whichever was chosen at construction. When the chosen
 * dialog cannot show link content, a short toast appears instead.
 */
package com.sydetec.photoeditor.share;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.TintContextWrapper;
import android.widget.Toast;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.MessageDialog;
import com.facebook.share.widget.ShareDialog;
import com.pic.photoeditor.photodirector.R;
import com.sydetec.photoeditor.model.IModel;

public class FacebookShareLauncher {

    private final IModel model;

    private boolean useMessenger;

    public FacebookShareLauncher(IModel model, boolean useMessenger) {
        this.model = model;
        this.useMessenger = useMessenger;
    }

    public void share(Context ctx) {
        Context context;
        // AppCompat can wrap the Activity in a TintContextWrapper, and unwrapping one level
        // recovers the Activity that the casts below need. Any other non-Activity context makes
        // those casts throw ClassCastException.
        if (ctx instanceof TintContextWrapper) {
            context = ((TintContextWrapper) ctx).getBaseContext();
        } else {
            context = ctx;
        }
        // Title, description and icon come from the model only when it is a ShareModel and are
        // null otherwise. The content URL is always the store link.
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setImageUrl(Uri.parse(ShareActions.getShareIconUrl(model)))
                .setContentTitle(ShareActions.getShareTitle(model))
                .setContentDescription(ShareActions.getShareDescription(model))
                .setContentUrl(Uri.parse(ShareActions.getShareLink(model)))
                .build();
        if (useMessenger) {
            shareViaMessenger((Activity) context, content);
        } else {
            shareViaFacebook((Activity) context, content);
        }
    }

    private void shareViaFacebook(Activity activity, ShareLinkContent content) {
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            new ShareDialog(activity).show(content);
        } else {
            Toast.makeText(activity, R.string.toast_no_facebook, Toast.LENGTH_SHORT).show();
        }
    }

    private void shareViaMessenger(Activity activity, ShareLinkContent content) {
        if (MessageDialog.canShow(ShareLinkContent.class)) {
            new MessageDialog(activity).show(content);
        } else {
            Toast.makeText(activity, R.string.toast_no_messenger, Toast.LENGTH_SHORT).show();
        }
    }

}
