/*
 * Shows the about screen. The version label is the app's version name with a v in front, and the
 * back button finishes the activity. The static start method launches the screen from any Context.
 */
package com.sydetec.photoeditor.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.pic.photoeditor.photodirector.R;
import com.sydetec.suandroidbase.utils.SystemUtils;

public class AboutActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        showVersion();
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void showVersion() {
        StringBuilder versionStr = new StringBuilder();
        // If SystemUtils.getVersionName returns 1.2.0, the label reads v1.2.0.
        versionStr.append("v").append(SystemUtils.getVersionName(this));
        ((TextView)findViewById(R.id.version_view)).setText(versionStr.toString());
    }
}
