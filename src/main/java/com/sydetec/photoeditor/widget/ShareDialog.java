package com.sydetec.photoeditor.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.pic.photoeditor.photodirector.R;
import com.sydetec.photoeditor.model.IModel;
import com.sydetec.photoeditor.share.ShareActions;

/**
 * The drawer's share: a list of four choices, each handed to ShareActions.shareByType as
 * 1 text, 2 Facebook, 3 Messenger, 4 copy link.
 */
public class ShareDialog {

  private final Context context;
  private final IModel model;

  public ShareDialog(Context context, IModel model) {
    this.context = context;
    this.model = model;
  }

  public void show() {
    String[] choices = {
        context.getString(R.string.share_text),
        context.getString(R.string.share_facebook),
        context.getString(R.string.share_messenger),
        context.getString(R.string.share_copy_link)
    };
    new AlertDialog.Builder(context)
        .setTitle(R.string.nav_share)
        .setItems(choices, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // The list position 0..3 gives share type 1..4.
            ShareActions.shareByType(context, model, which + 1);
          }
        })
        .show();
  }
}
