/*
 * Shows a full-screen guide image chosen by an int extra, then closes itself four seconds later.
 */
package com.android.call.color.app.activities;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import app.tasks.ActivityHost;

import com.callerscreen.colorphone.themes.callflash.R;

public final class GuildActivity extends ActivityHost {
    public static final int DEFAULT_MODE = 0;

    public int initParam;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // If reading the extra fails, the exception is dropped and initParam keeps its default
            // of 0, which leaves the layout's own image in place.
            this.initParam = getIntent().getIntExtra("init_param", DEFAULT_MODE);
        } catch (Exception ignored) {
        }
        this.setContentView(R.layout.activity_guild_permission);
        final int mode = initParam;
        if (mode != DEFAULT_MODE) {
            if (mode != 1) {
                if (mode == 2) {
                    ((ImageView) findViewById(R.id.center_image)).setImageResource(R.drawable.preview_over_xiaomi_guild);
                }
            } else {
                ((ImageView) findViewById(R.id.center_image)).setImageResource(R.drawable.preview_overlay);
            }
        }

        // Color 0 has alpha 0, so the window background is fully transparent.
        getWindow().setBackgroundDrawable(new ColorDrawable(DEFAULT_MODE));
        findViewById(R.id.rootView).setOnClickListener(new ActionClickListener(this, 1));
        // finish runs 4000 ms later on the main thread's looper, whether or not the user taps.
        new Handler().postDelayed(this::finish, 4000L);
    }
}
