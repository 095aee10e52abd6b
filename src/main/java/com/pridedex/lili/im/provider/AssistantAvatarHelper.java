/*
 * Puts the assistant's avatar on an ImageView, choosing the look from the UI mode that
 * TheConstants reports. In Qy mode the app logo is drawn as a circle from a bitmap decoded once
 * and kept in a static field. Otherwise a drawable resource is set, preferring the
 * ns_service_robot drawable in Ty mode and falling back to the app logo.
 */
package com.pridedex.lili.im.provider;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.pridedex.interfaces.TheConstants;
import com.wcn.yinian.R;

public final class AssistantAvatarHelper {

    private static Bitmap qyLogoBitmap;

    public static void apply(ImageView imageView) {
        if (imageView == null) {
            return;
        }

        // Cancels any Glide request on this view first, so a late load cannot replace the avatar
        // set below.
        Glide.with(imageView)
                .clear(imageView);

        if (TheConstants.isQyUi()) {
            Context context = imageView.getContext();
            // Each qyCircularLogo call returns a new drawable, so the image, background and
            // foreground do not share one instance.
            imageView.setImageDrawable(qyCircularLogo(context));
            imageView.setBackground(qyCircularLogo(context));
            // View.setForeground exists only from API 23.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                imageView.setForeground(qyCircularLogo(context));
            }
            return;
        }

        int resId = resId(imageView);
        imageView.setImageResource(resId);
        imageView.setBackgroundResource(resId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            imageView.setForeground(ContextCompat.getDrawable(imageView.getContext(), resId));
        }
    }

    private static Drawable qyCircularLogo(Context context) {
        // The bitmap is decoded on first use and reused after that; only the rounded wrapper is
        // rebuilt on each call.
        if (qyLogoBitmap == null) {
            qyLogoBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_app_logo);
        }
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), qyLogoBitmap);
        drawable.setCircular(true);
        drawable.setAntiAlias(true);
        return drawable;
    }

    private static int resId(ImageView imageView) {
        if (TheConstants.isTyUi()) {
            int id = imageView.getResources().getIdentifier(
                    "ns_service_robot",
                    "drawable",
                    imageView.getContext().getPackageName()
            );
            // getIdentifier returns 0 when the package has no drawable by that name, which sends
            // control to the logo fallback.
            if (id != 0) {
                return id;
            }
        }
        return resId();
    }

    private AssistantAvatarHelper() {
    }

    public static int resId() {
        return R.mipmap.ic_app_logo;
    }
}
