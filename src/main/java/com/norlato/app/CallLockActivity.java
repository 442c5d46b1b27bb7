/*
 * Builds an incoming-call screen in code, shows it over the lock screen and wakes the display. It
 * continues only when the intent's call_key matches CallNotificationHelper.callKey; otherwise it
 * finishes before building any views. The instance that passes is published through the static
 * weak activityRef, which onDestroy clears only if it still points at that instance. Caller name,
 * subtitle and photo come from intent extras. createActionButton builds two buttons that give
 * CallActionHandler the call key and a code: 0 for decline, 1 for answer.
 */
package com.norlato.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.Locale;

import unnamed.ActionCallback;
import unnamed.ActionClickListener;
import unnamed.CallActionHandler;
import unnamed.CallNotificationHelper;
import unnamed.CircleOutlineProvider;
import unnamed.TextUtils;

/**
 * Displayed over the lock screen for incoming calls.
 * Shows the caller's avatar and name with decline and answer buttons.
 */
public final class CallLockActivity extends Activity {
    /**
     * A weak reference keeps this static field from holding a destroyed activity in memory. It is
     * set only after the call key check passes.
     */
    public static WeakReference activityRef;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // API 27 added per-activity setters for these two behaviours; older releases get the same
        // effect through window flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
            setTurnScreenOn(true);
        } else {
            getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            );
        }
        // Keeps the display lit while the screen is visible, apart from the wake-up flags above.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        String callKey = getIntent().getStringExtra("call_key");
        if (callKey == null) {
            callKey = "";
        }
        // Only the currently ringing call may show this screen.
        if (callKey.length() == 0 || !callKey.equals(CallNotificationHelper.callKey)) {
            // The return stops a rejected instance from building views or overwriting activityRef.
            finish();
            return;
        }
        activityRef = new WeakReference(this);

        String name = getIntent().getStringExtra("name");
        if (name == null) {
            name = "";
        }
        byte[] photoBytes = getIntent().getByteArrayExtra("photo");
        // decodeByteArray returns null for bytes it cannot decode, so a corrupt photo falls back
        // to the letter avatar.
        final Bitmap photo = photoBytes != null ? BitmapFactory.decodeByteArray(photoBytes, 0, photoBytes.length) : null;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.parseColor("#0D1117"));
        // Large top and bottom padding keeps the status text low enough below the top edge and the
        // buttons above the bottom edge.
        root.setPadding(dpToPx(24), dpToPx(96), dpToPx(24), dpToPx(72));

        TextView status = new TextView(this);
        String subtitle = getIntent().getStringExtra("subtitle");
        status.setText(subtitle != null ? subtitle : "");
        status.setTextColor(Color.parseColor("#B3FFFFFF"));
        status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        status.setGravity(Gravity.CENTER);
        root.addView(status);

        View avatar;
        if (photo != null) {
            final ImageView photoView = new ImageView(this);
            photoView.setImageBitmap(photo);
            photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Clipping follows whatever outline the provider on the next line supplies, and
            // CENTER_CROP fills that area without distortion.
            photoView.setClipToOutline(true);
            photoView.setOutlineProvider(new CircleOutlineProvider());
            avatar = photoView;
        } else {
            // No photo: show the name's first letter on a colored circle.
            TextView initial = new TextView(this);
            // If the trimmed name is empty, "?" is shown. Locale.ROOT keeps the upper-casing
            // independent of the device language. Example: a trimmed name "ada" shows "A".
            String trimmed = TextUtils.trim(name).toString();
            initial.setText(trimmed.length() != 0
                ? String.valueOf(trimmed.charAt(0)).toUpperCase(Locale.ROOT)
                : "?");
            initial.setTextColor(Color.WHITE);
            initial.setTextSize(TypedValue.COMPLEX_UNIT_SP, 48);
            initial.setTypeface(Typeface.DEFAULT_BOLD);
            initial.setGravity(Gravity.CENTER);
            final GradientDrawable bg = new GradientDrawable();
            bg.setShape(GradientDrawable.OVAL);
            bg.setColor(Color.parseColor("#00A3B8"));
            initial.setBackground(bg);
            avatar = initial;
        }
        // Both avatar kinds get the same fixed 128dp square, so the oval background of the letter
        // avatar draws as a circle.
        LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(dpToPx(128), dpToPx(128));
        avatarParams.topMargin = dpToPx(40);
        root.addView(avatar, avatarParams);

        TextView nameView = new TextView(this);
        nameView.setText(name);
        nameView.setTextColor(Color.WHITE);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        nameView.setTypeface(Typeface.DEFAULT_BOLD);
        nameView.setGravity(Gravity.CENTER);
        nameView.setPadding(0, dpToPx(24), 0, 0);
        root.addView(nameView);

        View spacer = new View(this);
        // Zero size with weight 1 takes all leftover vertical space and pushes the actions row to
        // the bottom of the screen.
        root.addView(spacer, new LinearLayout.LayoutParams(0, 0, 1f));

        LinearLayout actions = new LinearLayout(this);
        actions.setOrientation(LinearLayout.HORIZONTAL);
        actions.setGravity(Gravity.CENTER);

        // Zero width with weight 1 on both buttons splits the row into two equal halves.
        actions.addView(
            createActionButton(
                Color.parseColor("#E53935"),
                android.R.drawable.ic_menu_close_clear_cancel,
                getString(R.string.call_decline),
                new CallActionHandler(this, callKey, 0)
            ),
            new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        );

        actions.addView(
            createActionButton(
                Color.parseColor("#00C853"),
                android.R.drawable.ic_menu_call,
                getString(R.string.call_answer),
                new CallActionHandler(this, callKey, 1)
            ),
            new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        );

        root.addView(actions, new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
    }

    @Override
    public void onDestroy() {
        WeakReference ref = activityRef;
        // The identity check means a newer instance for another call keeps its reference when an
        // older one is destroyed.
        if ((ref != null ? ref.get() : null) == this) {
            activityRef = null;
        }
        super.onDestroy();
    }

    /**
     * applyDimension returns a float and the cast truncates it. Example: 76dp at density 2.625 is
     * 199.5, which becomes 199.
     */
    public final int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Returns a vertical column holding a 76dp oval icon in the given color with the label under
     * it. The label also serves as the icon's content description, and clicks reach the callback
     * through ActionClickListener.
     */
    public final LinearLayout createActionButton(int color, int iconRes, String label, final ActionCallback callback) {
        ImageView icon = new ImageView(this);
        icon.setImageResource(iconRes);
        icon.setColorFilter(Color.WHITE);
        // 20dp of padding on each side of the 76dp icon view leaves 36dp for the glyph.
        icon.setPadding(dpToPx(20), dpToPx(20), dpToPx(20), dpToPx(20));
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(color);
        icon.setBackground(bg);
        icon.setContentDescription(label);
        icon.setOnClickListener(new ActionClickListener(callback));

        LinearLayout button = new LinearLayout(this);
        button.setOrientation(LinearLayout.VERTICAL);
        button.setGravity(Gravity.CENTER_HORIZONTAL);
        button.addView(icon, new LinearLayout.LayoutParams(dpToPx(76), dpToPx(76)));

        TextView labelView = new TextView(this);
        labelView.setText(label);
        labelView.setTextColor(Color.WHITE);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        labelView.setGravity(Gravity.CENTER);
        labelView.setPadding(0, dpToPx(10), 0, 0);
        button.addView(labelView);
        return button;
    }
}
