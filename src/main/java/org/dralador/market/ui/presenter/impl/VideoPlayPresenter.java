/*
 * Plays a video whose address comes from the intent extra "video_url". attachView closes the
 * activity if the extra is missing and otherwise hands the address to the view to load. loadVideo
 * then chooses a playback path by the host of that stored address, not of its argument.
 */
package org.dralador.market.ui.presenter.impl;

import android.text.TextUtils;

import org.dralador.market.support.video.M3u8;
import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.DataCallback;
import org.dralador.market.ui.model.IVideoPlayModel;
import org.dralador.market.ui.model.impl.VideoPlayModel;
import org.dralador.market.ui.presenter.IVideoPlayPresenter;
import org.dralador.market.ui.view.IVideoPlayView;

public class VideoPlayPresenter extends Presenter<IVideoPlayView> implements IVideoPlayPresenter<IVideoPlayView> {

    IVideoPlayModel model;
    String videoUrl;

    @Override
    public void attachView(IVideoPlayView view) {
        super.attachView(view);
        model = new VideoPlayModel();
        videoUrl = view.getActivity().getIntent().getStringExtra("video_url");
        if (TextUtils.isEmpty(videoUrl)){
            view.getActivity().finish();
        }else {
            view.loadUrl(videoUrl);
        }
    }

    @Override
    public void loadVideo(String url) {
        int schemeEnd = videoUrl.indexOf("://");
        int slash = videoUrl.indexOf("/", schemeEnd < 0 ? 0 : schemeEnd + 3);
        String host = slash < 0 ? videoUrl : videoUrl.substring(0, slash);
        // qq.com addresses are played directly. youku.com addresses are first resolved by the
        // model into an M3u8 stream, and errors show the message as a tip. Any other host does
        // nothing.
        if (host.contains("qq.com")){
            attachedView.playVideo(url);
        }else if (host.contains("youku.com")){
            model.loadVideoUrl(url, new DataCallback<M3u8>() {
                @Override
                public void onSuccess(M3u8 result, int page, String json) {
                    attachedView.playVideo(result);
                }

                @Override
                public void onError(int reason, String msg) {
                    attachedView.showTips(msg, false);
                }
            });
        }
    }
}
