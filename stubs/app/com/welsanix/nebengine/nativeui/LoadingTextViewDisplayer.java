package com.welsanix.nebengine.nativeui;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Small working replacement of the maker's engine: a centred "Loading..." text over the game
 * view until the game hides it.
 */
public class LoadingTextViewDisplayer {
    private final RelativeLayout layout;
    private final Activity activity;
    private final TextView textView;

    public LoadingTextViewDisplayer(RelativeLayout layout, Activity activity) {
        this.layout = layout;
        this.activity = activity;
        textView = new TextView(activity);
        textView.setText("Loading...");
    }

    public void addView() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.addView(textView, layoutParams);
    }

    public void hideLoadingTextView() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                textView.setVisibility(View.GONE);
            }
        });
    }
}
