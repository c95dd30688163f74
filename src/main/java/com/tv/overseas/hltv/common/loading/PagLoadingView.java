/*
 * LoadingIndicator that plays a PAG animation from the loading.pag asset. The constructors call
 * init, which adds one PAGView filling this FrameLayout. show makes the view visible and starts
 * playback, and hide stops playback and sets the view to GONE. playAnimation may run many times,
 * so the listenerAdded flag keeps the listener from being attached more than once.
 */
package com.tv.overseas.hltv.common.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.libpag.PAGFile;
import org.libpag.PAGView;

import app.core.LoadingIndicator;

public class PagLoadingView extends FrameLayout implements LoadingIndicator {

    public PAGView pagView;
    public PAGFile animFile;
    public Context context;
    /**
     * Guards the listener block in playAnimation, so repeated show calls attach one listener in
     * total.
     */
    private boolean listenerAdded;

    public PagLoadingView(@NonNull Context context) {
        this(context, null);
    }

    public PagLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PagLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context){
        this.context = context;
        this.pagView = new PAGView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        pagView.setLayoutParams(params);
        addView(pagView);
    }

    @Override
    public void show() {
        setVisibility(View.VISIBLE);
        playAnimation();
    }

    @Override
    public void hide() {
        stopAnimation();
        setVisibility(View.GONE);
    }

    public void playAnimation() {
        // Stops a running playback before the composition is swapped.
        if (pagView.isPlaying()) {
            pagView.stop();
        }
        // The file is reloaded on every call and replaces the previous composition.
        animFile = PAGFile.Load(context.getAssets(), "loading.pag");
        pagView.setComposition(animFile);
        // In libpag a repeat count of 0 loops the animation without end, until stopAnimation stops
        // it.
        pagView.setRepeatCount(0);
        pagView.play();
        // The listener is added on the first call only, and all its callbacks are empty.
        if (listenerAdded) {
            return;
        }
        listenerAdded = true;
        pagView.addListener(new PAGView.PAGViewListener() {
            @Override
            public void onAnimationStart(PAGView view) {
            }

            @Override
            public void onAnimationEnd(PAGView view) {
            }

            @Override
            public void onAnimationCancel(PAGView view) {
            }

            @Override
            public void onAnimationRepeat(PAGView view) {
            }

            @Override
            public void onAnimationUpdate(PAGView view) {
            }
        });
    }

    public void stopAnimation() {
        if (pagView != null) {
            pagView.stop();
        }
    }
}
