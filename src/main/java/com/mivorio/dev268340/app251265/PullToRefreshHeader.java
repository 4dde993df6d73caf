/*
 * Header for pull-to-refresh that inflates its layout and shows one of three states: pull, release
 * or refreshing. Callers move it between states with the show and reverse methods. Release and
 * reverse flip the arrow by 180 degrees in 150 ms. Refreshing hides the arrow and shows a progress
 * bar. The label setters only store text, so a new label appears at the next state call.
 */
package com.mivorio.dev268340.app251265;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * This header view is displayed upon pull refresh events.
 */
public final class PullToRefreshHeader extends FrameLayout {

    private final TextView titleText;
    private final ImageView arrowImage;
    private final ProgressBar progressBar;

    /**
     * Both turn about the arrow's center, and fillAfter keeps the arrow in its end pose until the
     * next animation or clearAnimation.
     */
    private final Animation flipUpAnimation, flipDownAnimation;

    private String pullLabel;
    private String refreshingLabel;
    private String releaseLabel;

    public PullToRefreshHeader(Context context, int mode, String releaseLabel, String pullLabel, String refreshingLabel) {
        super(context);
        // With this view as the root, inflate attaches the layout here and returns this view, so
        // the lookups below search the inflated children.
        ViewGroup header = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this);
        titleText = (TextView) header.findViewById(R.id.pull_to_refresh_text);
        arrowImage = (ImageView) header.findViewById(R.id.pull_to_refresh_image);
        progressBar = (ProgressBar) header.findViewById(R.id.pull_to_refresh_progress);

        final LinearInterpolator interpolatorFlip = new LinearInterpolator();
        flipUpAnimation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        flipUpAnimation.setInterpolator(interpolatorFlip);
        flipUpAnimation.setDuration(150);
        flipUpAnimation.setFillAfter(true);

        flipDownAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnimation.setInterpolator(interpolatorFlip);
        flipDownAnimation.setDuration(150);
        flipDownAnimation.setFillAfter(true);

        this.releaseLabel = releaseLabel;
        this.pullLabel = pullLabel;
        this.refreshingLabel = refreshingLabel;

        // mode 2 pulls up, every other mode pulls down
        switch (mode) {
            case 2:
                arrowImage.setImageResource(R.drawable.pulltorefresh_up_arrow);
                break;
            default:
                arrowImage.setImageResource(R.drawable.pulltorefresh_down_arrow);
                break;
        }
    }

    /**
     * Restores the arrow and hides the progress bar left by the refreshing state. The arrow's
     * animation is not cleared, so it keeps the pose the last flip left.
     */
    public final void showPullState()
    {
        titleText.setText(pullLabel);
        arrowImage.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
    }

    public final void showReleaseState()
    {
        titleText.setText(releaseLabel);
        // Clearing first makes a flip that is still running give way to this one, which starts
        // from its own first angle.
        arrowImage.clearAnimation();
        arrowImage.startAnimation(flipUpAnimation);
    }

    public final void showRefreshingState()
    {
        titleText.setText(refreshingLabel);
        arrowImage.clearAnimation();
        // INVISIBLE keeps the arrow's space in the layout while the progress bar is shown.
        arrowImage.setVisibility(INVISIBLE);
        progressBar.setVisibility(VISIBLE);
    }

    public final void reverseToPullState()
    {
        titleText.setText(pullLabel);
        arrowImage.clearAnimation();
        // This turns the arrow back from the released pose, so it suits a header now in the
        // release state.
        arrowImage.startAnimation(flipDownAnimation);
    }

    /**
     * Set the label when pulling.
     * @param pullLabel Label.
     */
    public final void setPullLabel(String pullLabel) {
        // The text on screen is unchanged until the next pull or reverse call.
        this.pullLabel = pullLabel;
    }

    /**
     * Set the label when refreshing.
     * @param refreshingLabel Label.
     */
    public final void setRefreshingLabel(String refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    /**
     * Set the label when releasing.
     * @param releaseLabel Label.
     */
    public final void setReleaseLabel(String releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    /**
     * Set text color.
     * @param color Color value.
     */
    public void setTextColor(int color)
    {
        titleText.setTextColor(color);
    }
}
