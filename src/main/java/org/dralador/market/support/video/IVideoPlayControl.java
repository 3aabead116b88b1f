/*
 * The contract between the video controls and the player view: play-state commands, seeking and
 * time queries in milliseconds, and showing, hiding and laying out the view.
 */
package org.dralador.market.support.video;

/**
 * What VideoController drives on the video it controls (VideoView).
 */
public interface IVideoPlayControl {

    /**
     * Starts or resumes playing (from the start again once the video has ended).
     */
    void play2();

    void pause2();

    void stop2();

    void reset2();

    /**
     * To the position in milliseconds from the start of the whole video.
     */
    void seek(int position);

    boolean isPaused();

    boolean isPlaying();

    /**
     * Whether the video is on screen.
     */
    boolean isShown();

    void show();

    void hide();

    void release();

    void adjustLayout();

    /**
     * In milliseconds.
     */
    int getTotalTime();

    /**
     * In milliseconds.
     */
    int getCurrentTime();
}
