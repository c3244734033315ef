package com.sydetec.photoeditor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Base for the app's screens. Each one is full-screen with no title bar, and back presses go
 * through registered BackHandlers before the default handling.
 */
public class BaseActivity extends AppCompatActivity {

    public interface BackHandler {
        /**
         * Called when a back event is dispatched to this handler.
         *
         * @return true if consume back event.
         */
        boolean onBack(boolean stopRightNow);
    }

    private List<BackHandler> backHandlers = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView. Subclasses call super.onCreate
        // before setting their content, so the order holds for them.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onBackPressed() {
        handleBackPress(true);
    }

    protected void handleBackPress(boolean stopRightNow) {
        if (!dispatchBack(stopRightNow)) {
            // Reached only when no handler consumed the event. As task root with a fallback
            // intent, this starts the fallback and finishes, so the task is not closed.
            if (isTaskRoot()) {
                // is root task, open the fallback activity if there is one
                Intent upIntent = getFallbackIntent();
                if (upIntent != null) {
                    startActivity(upIntent);
                    finish();
                    return;
                }
            }
            super.onBackPressed();
        }
    }

    protected boolean dispatchBack(boolean stopRightNow) {
        if (!backHandlers.isEmpty()) {
            // Walks from the last-added handler backwards, so the newest handler goes first and
            // the first true stops the walk. An empty list gives false.
            ListIterator<BackHandler> iterator = backHandlers.listIterator(backHandlers.size());
            while (iterator.hasPrevious()) {
                BackHandler backHandler = iterator.previous();
                if (backHandler.onBack(stopRightNow)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Intent started instead of closing when this activity is the task root.
     *
     * @return the {@code Intent} to start, or null to just close.
     */
    protected Intent getFallbackIntent() {
        return null;
    }
}
