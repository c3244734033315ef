/*
 * Builds a title-less dialog from the dialog_upgrade binding, filled from an Upgrade model. The
 * upgrade button opens the upgrade's url in a viewer, or the market page for its package when the
 * url is null or empty. Both buttons dismiss the dialog.
 */
package com.sydetec.photoeditor.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.pic.photoeditor.photodirector.R;
import com.sydetec.photoeditor.binding.DialogUpgradeBinding;
import com.sydetec.photoeditor.model.Upgrade;
import com.sydetec.suandroidbase.utils.MarketUtils;

/**
 * Offers a newer version: upgrade opens its url, or the store page of its package when it has no
 * url; close dismisses.
 */
public class UpgradeDialog extends Dialog {

  public UpgradeDialog(final Context context, final Upgrade upgrade) {
    super(context);
    // Window features must be requested before setContentView, otherwise Android throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    DialogUpgradeBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_upgrade, null, false);
    binding.setUpgrade(upgrade);
    // Applies the upgrade's values to the views now, before the dialog is first drawn, instead of
    // on the next frame.
    binding.executePendingBindings();
    setContentView(binding.getRoot());

    binding.btnUpgrade.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // TextUtils.isEmpty is true for both null and "", so either one leads to the market
        // branch.
        if (!TextUtils.isEmpty(upgrade.getUrl())) {
          Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(upgrade.getUrl()));
          // NEW_TASK lets startActivity work even when the context is not an Activity.
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          context.startActivity(intent);
        } else {
          MarketUtils.openMarket(context, upgrade.getPkg());
        }
        dismiss();
      }
    });
    binding.btnClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });
  }
}
