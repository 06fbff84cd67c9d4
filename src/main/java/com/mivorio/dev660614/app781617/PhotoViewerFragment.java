/*
 * Builds one viewer page from its arguments Bundle: the title, the caption, a captions block shown
 * or hidden by the captionsVisible flag, and the photo, which Glide loads from the assets. The
 * arguments are the only state that outlives the view. For that reason setCaptionsVisible writes
 * the flag back into them before it touches any view, so a page built later reads the same value.
 * Once TextureLimits holds a size, Glide decodes no larger than it. A change to the captions can
 * fade: showing makes the block visible and then fades it in, while hiding fades it out and sets
 * it to GONE only at the end.
 */
package com.mivorio.dev660614.app781617;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;

/**
 * One page of the viewer: the photo, with its title and caption over it.
 */
public class PhotoViewerFragment extends Fragment {
    private static final String ARG_ASSET_PATH = "assetPath";
    private static final String ARG_TITLE = "title";
    private static final String ARG_CAPTION = "caption";
    private static final String ARG_CAPTIONS_VISIBLE = "captionsVisible";

    private View captions;

    /**
     * Packs the page's values into the arguments Bundle. The fragment manager keeps that Bundle
     * and restores it with the fragment, so these values survive recreation, which constructor
     * fields would not.
     */
    static PhotoViewerFragment newInstance(String assetPath, String title, String caption, boolean captionsVisible, AdManager interstitialHelper) {
        Bundle args = new Bundle();
        args.putString(ARG_ASSET_PATH, assetPath);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CAPTION, caption);
        args.putBoolean(ARG_CAPTIONS_VISIBLE, captionsVisible);
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // attachToRoot is false because the pager adds the returned view itself; attaching it here
        // as well would add it twice.
        View view = inflater.inflate(R.layout.photo_viewer, container, false);
        ((TextView) view.findViewById(R.id.photo_title)).setText(args.getString(ARG_TITLE));
        ((TextView) view.findViewById(R.id.photo_caption)).setText(args.getString(ARG_CAPTION));
        // Kept in a field so setCaptionsVisible can change it later; it stays null until this
        // method has run.
        captions = view.findViewById(R.id.photo_captions);
        captions.setVisibility(args.getBoolean(ARG_CAPTIONS_VISIBLE) ? View.VISIBLE : View.GONE);

        ImageView photo = view.findViewById(R.id.photo);
        // Glide.with(this) ties the load to this fragment's lifecycle. The asset is addressed
        // through Glide's android_asset file URI, and asBitmap gives a builder that accepts the
        // size limits below.
        BitmapRequestBuilder<String, Bitmap> request = Glide.with(this).load("file:///android_asset/" + args.getString(ARG_ASSET_PATH)).asBitmap();
        // Both limits stay 0 until they are read, and while either one is 0 the photo loads at its
        // own size.
        if (TextureLimits.maxWidth != 0 && TextureLimits.maxHeight != 0) {
            // Decoded no larger than the hardware canvas can draw; the ImageView does the scaling.
            request = request.atMost().override(TextureLimits.maxWidth, TextureLimits.maxHeight).dontTransform();
        }
        request.into(photo);
        // The activity's onCreateContextMenu fills the menu.
        registerForContextMenu(photo);
        return view;
    }

    /**
     * When animate is false the visibility changes at once; with no view yet, only the stored flag
     * changes.
     */
    void setCaptionsVisible(boolean visible, boolean animate) {
        // Kept in the arguments so a view created later starts in the same state.
        getArguments().putBoolean(ARG_CAPTIONS_VISIBLE, visible);
        // captions is null before the first onCreateView; the flag stored above covers that case.
        if (captions == null) {
            return;
        }
        if (!animate) {
            captions.setVisibility(visible ? View.VISIBLE : View.GONE);
            return;
        }
        // Alpha runs from 0 to 1 when showing and from 1 to 0 when hiding, over 300 ms.
        Animation fade = new AlphaAnimation(visible ? 0.0F : 1.0F, visible ? 1.0F : 0.0F);
        fade.setDuration(300);
        if (visible) {
            // Must be visible before the animation is posted, or a block that is currently gone
            // would never fade in.
            captions.setVisibility(View.VISIBLE);
        } else {
            // The block stays visible while it fades out, since DelayedAnimationRunner skips a
            // gone view.
            fade.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Needed because an AlphaAnimation without fillAfter leaves the view at full
                    // alpha when it ends, so without GONE the block would reappear.
                    captions.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        // Posted to the view's queue, so the fade starts on a later turn of the main thread rather
        // than inside this call.
        captions.post(new DelayedAnimationRunner(captions, fade));
    }
}
