package com.android.call.color.app.activities;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import app.tasks.ActivityHost;

import androidx.camera.camera2.internal.a_2;

import com.callerscreen.colorphone.themes.callflash.R;

import kotlin.Metadata;

@Metadata(d1 = {"\0\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\u00002\u00020\u0001B\u0007\u00a2\u0006\u0004\b\u0002\u0010\u0003\u00a8\u0006\u0004"}, d2 = {"Lcom/android/call/color/app/activities/GuildActivity;", "Lg/m;", "<init>", "()V", "app_release"}, k = 1, mv = {1, 9, 0})
public final class GuildActivity extends ActivityHost {
    public static final int DEFAULT_MODE = 0;

    public int initParam;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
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

        getWindow().setBackgroundDrawable(new ColorDrawable(DEFAULT_MODE));
        findViewById(R.id.rootView).setOnClickListener(new ActionClickListener(this, 1));
        new Handler().postDelayed(new a_2(this, 29), 4000L);
    }
}
