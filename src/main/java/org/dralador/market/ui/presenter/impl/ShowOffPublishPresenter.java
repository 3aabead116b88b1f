/*
 * Publishes one image post with tags. attachView takes the image path from the image_uri extra and
 * fills the suggestions with locally saved tags and then server-recommended ones. Tags are toggled
 * into a list. publish checks login and the tag limits, uploads the image through
 * QiNiuStorageModule with progress, and then submitPublish sends the URL, the tags as JSON and the
 * image's pixel size to the model. On success publishCallback saves each tag to the local database
 * with the current time and returns the result to the calling activity.
 */
package org.dralador.market.ui.presenter.impl;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import cn.lanveza.data.request.impl.db.DatabaseManager;

import com.google.gson.Gson;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.dralador.market.R;
import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.DataCallback;
import org.dralador.market.ui.model.IShowOffPublishModel;
import org.dralador.market.ui.model.bean.v2.MineShowOffTag;
import org.dralador.market.ui.model.bean.v2.ShowOffPublish;
import org.dralador.market.ui.model.bean.v2.ShowOffRecommendTags;
import org.dralador.market.ui.model.impl.ShowOffPublishModel;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.module.storage.imagestorage.IImageUploadCallback;
import org.dralador.market.ui.module.storage.imagestorage.impl.QiNiuStorageModule;
import org.dralador.market.ui.presenter.IShowOffPublishPresenter;
import org.dralador.market.ui.view.IShowOffPublishView;

public class ShowOffPublishPresenter extends Presenter<IShowOffPublishView>
        implements IShowOffPublishPresenter<IShowOffPublishView> {
    IShowOffPublishModel model;
    String imagePath;
    DatabaseManager database;
    /**
     * Tags chosen for this post, stored with line breaks replaced by spaces; serialized as a JSON
     * array on submit.
     */
    List<String> tags = new ArrayList<>();
    /**
     * Every suggestion already shown, so that a tag found both locally and on the server is added
     * once.
     */
    List<String> recommendedTags = new ArrayList<>();

    DataCallback publishCallback = new DataCallback<ShowOffPublish>() {
        @Override
        public void onSuccess(final ShowOffPublish result, int page, String cookie) {
            for(int i=0; i<tags.size(); i++) {
                MineShowOffTag tag = new MineShowOffTag();
                tag.setTagContent(tags.get(i));
                tag.setModifyTime(System.currentTimeMillis());
                try {
                    // Each tag is written with createOrUpdate and the current time, which orders
                    // later local suggestions. A database error on one tag is logged and the loop
                    // goes on.
                    database.getDao(MineShowOffTag.class).createOrUpdate(tag);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            view.showTips(result.getInfo(), true);
            view.hideProgressDialog();
            // Finishing 500 ms later lets the tip show on this screen first. The post data is
            // returned in the activity's own Intent with RESULT_OK.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.getActivity().getIntent().putExtra("show_offf_content", result.getData());
                    view.getActivity().setResult(Activity.RESULT_OK, view.getActivity().getIntent());
                    view.getActivity().finish();
                }
            }, 500);
        }

        @Override
        public void onError(int code, String msg) {
            view.hideProgressDialog();
            // Error code 2 gets its own dialog with the server message; other codes get a short
            // tip.
            if(code == 2) {
                view.showGagDialog(msg);
            }else {
                view.showTips(msg, false);
            }
        }
    };

    @Override
    public void attachView(IShowOffPublishView view) {
        super.attachView(view);
        imagePath = view.getActivity().getIntent().getStringExtra("image_uri");
        // Without an image path there is nothing to publish, so the screen closes.
        if (TextUtils.isEmpty(imagePath)) {
            view.showTips(view.getActivity().getString(R.string.tips_get_img_error), false);
            view.getActivity().finish();
        }
        database = DatabaseManager.getInstance();
        model = new ShowOffPublishModel();
        view.setPublishImage(imagePath);
        loadTags();
    }

    /**
     * Local tags come first, newest modifyTime first, and only the first 20 rows are considered;
     * rows skipped as duplicates still count toward the 20. Server tags are appended afterwards,
     * skipping any already shown, and a server failure leaves only the local ones.
     */
    private void loadTags() {
        try {
            List<MineShowOffTag> mineTags = database.getDao(MineShowOffTag.class)
                    .queryBuilder().orderBy("modifyTime", false).query();
            if(mineTags != null && !mineTags.isEmpty()) {
                view.clearRecommendTags();
                for(int i=0; i<mineTags.size(); i++) {
                    if(i < 20) {
                        if(!recommendedTags.contains(mineTags.get(i).getTagContent())) {
                            view.addRecommendTag(mineTags.get(i).getTagContent());
                            recommendedTags.add(mineTags.get(i).getTagContent());
                        }
                    }
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        model.loadRecommendTags(view.getContext(), new DataCallback<ShowOffRecommendTags>() {
            @Override
            public void onSuccess(ShowOffRecommendTags result, int page, String cookie) {
                if(result != null) {
                    for(int i=0; i<result.getData().size(); i++) {
                        if(!recommendedTags.contains(result.getData().get(i).getTag_name())) {
                            view.addRecommendTag(result.getData().get(i).getTag_name());
                            recommendedTags.add(result.getData().get(i).getTag_name());
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    @Override
    public void addTag(String tag) {
        if(TextUtils.isEmpty(tag)) {
            view.showTips(view.getActivity().getString(R.string.tips_content_not_null), false);
        }else if(tag.length() > 12){
            view.showTips(view.getActivity().getString(R.string.tips_tag_too_long), false);
        }else {
            toggleTag(tag);
        }
    }

    @Override
    public void toggleRecommendedTag(String tag) {
        toggleTag(tag);
    }

    private void toggleTag(String tag) {
        // Line breaks become spaces in the list, while the view receives the original text. For
        // example, "red\r\nshoes" is stored as "red shoes", since \r\n is matched as one break.
        String replacedTag = tag.replaceAll("(\r\n|\r|\n|\n\r)", " ");
        if(tags.contains(replacedTag)) {
            view.removePublishTag(tag);
            tags.remove(replacedTag);
        }else {
            view.addPublishTag(tag);
            tags.add(replacedTag);
        }
        // The input is cleared and the keyboard hidden whether the tag was added or removed.
        view.clearTagInput();
        view.hideSoftInput();
    }

    @Override
    public void removeTag(String tag) {
        // Updates only the list, not the view.
        String replacedTag = tag.replaceAll("(\r\n|\r|\n|\n\r)", " ");
        if(tags.contains(replacedTag)) {
            tags.remove(replacedTag);
        }
    }

    @Override
    public void onPublishClick() {
        // Only asks for confirmation. The upload starts from publish.
        view.confirmPublish();
    }

    /**
     * Reads only the bounds of the local file (inJustDecodeBounds), not the uploaded URL, so the
     * width and height are sent without decoding pixels.
     */
    private void submitPublish(String imageUri) {
        if(TextUtils.isEmpty(imageUri)) {
            view.showTips(view.getActivity().getString(R.string.tips_upload_error), false);
        }else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);
            int width = options.outWidth;
            int height = options.outHeight;
            Gson gson = new Gson();
            String tagArray = gson.toJson(tags);
            model.publishShowOff(view.getContext(), LocalStorage.getUid(view.getActivity()), tagArray, imageUri, width, height, publishCallback);
        }
    }

    @Override
    public void previewImage() {
        if(!TextUtils.isEmpty(imagePath)) {
            Uri uri = Uri.fromFile(new File(imagePath));
            // The viewer gets a single file URI, opened at index 0.
            view.openImageViewer(0, new String[]{uri.toString()});
        }
    }

    @Override
    public void publish() {
        // Checks run in this order: login, at least one tag, at most 10 tags, and each tag at most
        // 12 characters. For example, 11 tags stop at the ten-tag tip before any upload starts.
        if(!LocalStorage.isLogin(view.getActivity())) {
            view.gotoLogin();
        }else if(tags.isEmpty()) {
            view.showTips(view.getActivity().getString(R.string.tips_at_least_one_tag), false);
        }else {
            if(tags.size() > 10) {
                view.showTips(view.getActivity().getString(R.string.tips_at_most_ten_tag), false);
                return;
            }
            for(String tag : tags) {
                if(tag.length() > 12) {
                    view.showTips(view.getActivity().getString(R.string.tips_tag_too_long), false);
                    return;
                }
            }
            // Progress starts at 0 and is updated with each percent from the upload callback.
            view.showUploadProgress(null, 0);
            String userId = LocalStorage.getUid(view.getContext());
            QiNiuStorageModule.INSTANCE.uploadImage(userId, imagePath, new IImageUploadCallback() {
                @Override
                public void onProgress(Integer percent) {
                    view.showUploadProgress(null, percent);
                }

                @Override
                public void onComplete(String newUrl, Exception error) {
                    // A failed or empty upload ends here. Otherwise submitPublish continues with
                    // the uploaded URL.
                    if (error != null || TextUtils.isEmpty(newUrl)) {
                        view.showTips(view.getActivity().getString(R.string.tips_upload_error), false);
                        view.hideProgressDialog();

                    } else {
                        submitPublish(newUrl);
                    }
                }
            });
        }
    }
}
