/*
 * Edits a personal profile made of one publicity image, a description, an alias and a list of
 * works photos. attachView reads the "master" extra from the launching intent and fills the view.
 * Camera or album picks come back through handleActivityResult, where pickingPublicity sends each
 * image either to the publicity slot or to the works list. Saving is a chain of callbacks:
 * saveMaster validates, then uploadPublicityImage, uploadWorksImages and submitMaster run in turn,
 * each started by the previous step's success. uploadedUrls outlives failed attempts, so pressing
 * save again skips files that were already uploaded.
 */
package org.dralador.market.ui.presenter.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.RequestCallback;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.dralador.market.R;
import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.bean.base.BaseBean;
import org.dralador.market.ui.model.bean.v2.ShowOffPersonalMasterData;
import org.dralador.market.ui.model.bean.v2.ShowOffPersonalPhotoData;
import org.dralador.market.ui.model.request.v2.MasterEditRequestBuilder;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.module.storage.imagestorage.IImageQueueUploadCallback;
import org.dralador.market.ui.module.storage.imagestorage.IImageUploadCallback;
import org.dralador.market.ui.module.storage.imagestorage.impl.QiNiuStorageModule;
import org.dralador.market.ui.module.storage.imagestorage.model.FileQueue;
import org.dralador.market.ui.module.storage.imagestorage.model.FileQueueItem;
import org.dralador.market.ui.presenter.IMasterEditPresenter;
import org.dralador.market.ui.presenter.adapter.WorksPicEditAdapter;
import org.dralador.market.ui.utils.SpannableBuilder;
import org.dralador.market.ui.view.IMasterEditView;

/**
 * Also acts as the works adapter's listener, receiving the add and delete taps from the photo
 * grid.
 */
public class MasterEditPresenter extends Presenter<IMasterEditView> implements
        IMasterEditPresenter<IMasterEditView>, WorksPicEditAdapter.OnWorksPicEditListener {
    /**
     * 上一页传递的数据
     */
    ShowOffPersonalMasterData masterData;
    /**
     * 作品集二级列表
     */
    List<ShowOffPersonalPhotoData> photos = new ArrayList<ShowOffPersonalPhotoData>();
    /**
     * Built over the same photos list instance, so changes to photos appear after
     * notifyDataSetChanged.
     */
    WorksPicEditAdapter worksAdapter;
    /**
     * 用户当前设置的个人表述
     */
    private String description;
    /**
     * 用户当前设置的个人标签
     */
    private String alias;
    /**
     * 个人公示图片本地地址,区分远程地址的作用
     */
    private String publicityLocalPath;
    /**
     * 个人公示图片远程地址,区分本地地址的作用
     */
    private String publicityRemoteUrl;
    /**
     * 区分是添加公示图片还是作品列表
     */
    private boolean pickingPublicity = true;
    /**
     * 作品集新增部分的路径
     */
    private List<String> newWorkPaths = new ArrayList<String>();
    /**
     * 当前是否已有公示图片
     */
    private boolean hasPublicity = false;
    /**
     * Keys are local file paths (publicity or works) and values are the URLs the upload returned.
     * Entries are only ever added, so a retry after a partial failure re-queues only the files
     * missing here.
     */
    private HashMap<String, String> uploadedUrls = new HashMap<String, String>();

    @Override
    public void attachView(IMasterEditView view) {
        super.attachView(view);

        // May be null when the extra is absent; showMasterData then only resets the upload button
        // text.
        masterData = (ShowOffPersonalMasterData) view.getActivity().getIntent().getSerializableExtra("master");
        worksAdapter = new WorksPicEditAdapter(photos);
        worksAdapter.setListener(this);
        view.setMasterAdapter(worksAdapter);

        showMasterData();
    }

    /**
     * hasPublicity follows whether a remote image exists; togglePublicityImage uses it to decide between
     * deleting and picking.
     */
    private void showMasterData() {
        if (masterData == null) {
            view.setUploadButtonText(view.getActivity().getString(R.string.upload_pic));
            hasPublicity = false;
        } else {
            //个人公示图片
            publicityRemoteUrl = masterData.getImage();

            if (TextUtils.isEmpty(publicityRemoteUrl)) {
                view.setUploadButtonText(view.getActivity().getString(R.string.upload_pic));
                hasPublicity = false;
            } else {
                view.setUploadButtonText(view.getActivity().getString(R.string.delete));
                hasPublicity = true;
            }

            view.setPublicityImage(publicityRemoteUrl);

            //个人介绍
            description = masterData.getAbout();
            view.setMasterIntro(description);

            //个人标签
            view.setMasterSkill(masterData.getAlias());

            //作品集
            if (masterData.getPhotos() != null && !masterData.getPhotos().isEmpty()) {
                // The list is replaced only when the server list is non-empty; otherwise photos
                // keeps its current contents, which start empty.
                photos.clear();
                photos.addAll(masterData.getPhotos());
            }
            worksAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void saveMaster(String desc, String skill) {
        boolean hasEdit = false;

        // Any newly picked publicity image or works photo counts as an edit at once. Only when
        // there is none are the fields compared with masterData.
        if (TextUtils.isEmpty(publicityLocalPath) && newWorkPaths.isEmpty()) {
            if (masterData != null) {
                // Additions are already caught above through newWorkPaths, so a size difference
                // here comes from deleted photos.
                if (masterData.getPhotos() != null && photos.size() != masterData.getPhotos().size()) {
                    hasEdit = true;
                } else {
                    // Example: about "hello" with desc "hi" counts as an edit. The checks below
                    // cover a field going from empty to filled and the description being cleared.
                    if (!TextUtils.isEmpty(masterData.getAbout()) && !masterData.getAbout().equals(desc)) {
                        hasEdit = true;
                    } else if (!TextUtils.isEmpty(masterData.getAlias()) && !masterData.getAlias().equals(skill)) {
                        hasEdit = true;
                    } else if (TextUtils.isEmpty(masterData.getAbout()) && !TextUtils.isEmpty(desc)) {
                        hasEdit = true;
                    } else if (TextUtils.isEmpty(masterData.getAlias()) && !TextUtils.isEmpty(skill)) {
                        hasEdit = true;
                    } else if (TextUtils.isEmpty(desc) && !TextUtils.isEmpty(masterData.getAbout())) {
                        hasEdit = true;
                    } else if (!TextUtils.isEmpty(masterData.getImage()) && TextUtils.isEmpty(publicityRemoteUrl)) {
                        hasEdit = true;
                    }
                }
            }
        } else {
            hasEdit = true;
        }

        // With no edit, which includes a null masterData with nothing picked, the screen closes
        // without sending a request.
        if (!hasEdit) {
            view.getActivity().finish();
            return;
        }

        // The 200 limit matches the counter built in onDescriptionChanged.
        if (desc != null && desc.length() > 200) {
            view.showTips(view.getActivity().getString(R.string.tips_master_desc_too_long), false);
            return;
        }

        if (desc != null && skill.length() > 20) {
            view.showTips(view.getActivity().getString(R.string.tips_master_skill_too_long), false);
            return;
        }

        // Kept in fields because submitMaster runs later from an upload callback and reads them
        // there.
        description = desc;
        alias = skill;
        view.showProgressDialog(view.getActivity().getString(R.string.saving));
        // The progress dialog stays up for the whole upload chain. Each failure path and the final
        // request callback hide it.
        uploadPublicityImage();
    }

    private void uploadPublicityImage() {
        if (!view.isConnectInternet()) {
            view.showTips(view.getActivity().getString(R.string.tips_network_error), false);
            view.hideProgressDialog();
            return;
        }

        //公示图片未更改时
        if (TextUtils.isEmpty(publicityLocalPath)) {
            uploadWorksImages();
        }
        //选取了新的公示图片时
        else {
            //已上传过则不再上传
            if (uploadedUrls.containsKey(publicityLocalPath)) {
                uploadWorksImages();
            } else {
                String userId = LocalStorage.getUid(view.getContext());
                QiNiuStorageModule.INSTANCE.uploadImage(userId, publicityLocalPath, new IImageUploadCallback() {
                    @Override
                    public void onProgress(Integer progress) {
                    }

                    @Override
                    public void onComplete(String url, Exception e) {
                        // An exception or an empty URL stops the chain here. Nothing is submitted,
                        // and the user must press save again.
                        if (e != null || TextUtils.isEmpty(url)) {
                            view.hideProgressDialog();
                            view.showTips("上传大图失败,请点保存重试！", false);
                            return;
                        }

                        // Keyed by local path so that submitMaster and later retries can find it.
                        uploadedUrls.put(publicityLocalPath, url);
                        uploadWorksImages();
                    }
                });
            }
        }
    }

    private void uploadWorksImages() {
        FileQueue queue = new FileQueue();
        int count = 0;
        // Queues only paths not yet uploaded, each named by its file name. Example: with three new
        // paths, one of them uploaded on an earlier attempt, two items are queued.
        for (int i = 0; i < newWorkPaths.size(); i++) {
            if (!uploadedUrls.containsKey(newWorkPaths.get(i))) {
                queue.addItem(new File(newWorkPaths.get(i)).getName(), newWorkPaths.get(i));
                count++;
            }
        }

        // Nothing is left to upload, so submission starts at once.
        if (count == 0) {
            submitMaster();
        } else {
            String userId = LocalStorage.getUid(view.getContext());
            QiNiuStorageModule.INSTANCE.uploadImage(userId, queue, new IImageQueueUploadCallback() {
                @Override
                public void onProgress(int cursor, int progress) {
                }

                @Override
                public void onItemComplete(int cursor, String url, Exception e) {
                    if (e != null || TextUtils.isEmpty(url)) {
                        view.hideProgressDialog();
                        view.showTips("上传作品图片失败,请点保存重试！", false);
                        return;
                    }
                    FileQueueItem queueItem = queue.getItem(cursor);
                    // cursor indexes the queue, not newWorkPaths, so the queue item's absolute
                    // path is used as the key.
                    uploadedUrls.put(queueItem.getFileAbsPath(), url);
                }

                @Override
                public void onAllComplete(ArrayList<String> results) {
                    submitMaster();
                }
            });
        }
    }

    private void submitMaster() {
        String publicityImg = "";
        List<String> allWorksImgs;

        if (!TextUtils.isEmpty(publicityLocalPath) && uploadedUrls.containsKey(publicityLocalPath)) {
            publicityImg = uploadedUrls.get(publicityLocalPath);
        } else if (!TextUtils.isEmpty(publicityRemoteUrl)) {
            publicityImg = publicityRemoteUrl.substring(publicityRemoteUrl.lastIndexOf("/") + 1, publicityRemoteUrl.length());
        }

        allWorksImgs = new ArrayList<String>();
        // Remote photos are cut to their file names the same way. Local entries (file prefix) are
        // skipped here because they are added from uploadedUrls below.
        for (int i = 0; i < photos.size(); i++) {
            //以file://开头的是本地地址
            if (!photos.get(i).getFile_name().startsWith("file")) {
                String imgUrl = photos.get(i).getFile_name();
                imgUrl = imgUrl.substring(imgUrl.lastIndexOf("/") + 1, imgUrl.length());
                allWorksImgs.add(imgUrl);
            }
        }
        // Only new paths that have a recorded upload URL are appended, after the remote ones.
        // Local photos deleted through onPhotoDeleteClick are no longer in newWorkPaths, so they
        // are left out even if they were uploaded.
        for (int j = 0; j < newWorkPaths.size(); j++) {
            if (uploadedUrls.containsKey(newWorkPaths.get(j))) {
                allWorksImgs.add(uploadedUrls.get(newWorkPaths.get(j)));
            }
        }

        Gson gson = new Gson();
        // The works go to the server as a single JSON array string, e.g. ["a.jpg","b.jpg"].
        String worksPhotos = gson.toJson(allWorksImgs);

        IRequest request = new MasterEditRequestBuilder(LocalStorage.getUid(view.getActivity()),
                alias, description, publicityImg, worksPhotos).build();
        request.execute(BaseBean.class, new RequestCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result, String json, String cookie, boolean isLocal) {
                // Code 0 means success: the caller receives RESULT_OK and the activity closes. Any
                // other code shows the server's info text and leaves the screen open for another
                // try.
                if (result.getCode() == 0) {
                    view.getActivity().setResult(Activity.RESULT_OK);
                    view.getActivity().finish();
                    view.showTips(result.getInfo(), true);
                } else {
                    view.showTips(result.getInfo(), false);
                }
                view.hideProgressDialog();
            }

            @Override
            public void onError(Exception error, String json, boolean isLocal) {
                view.hideProgressDialog();
            }
        });
    }

    @Override
    public void onPhotoDeleteClick(ShowOffPersonalPhotoData photoData) {
        if (photoData.getFile_name().startsWith("file://")) {
            newWorkPaths.remove(photoData.getFile_name().replace("file://", ""));
        }
        photos.remove(photoData);
        worksAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAddClick() {
        // Picks that follow go to the works list until togglePublicityImage switches back.
        pickingPublicity = false;
        view.openCameraAlbum();
    }

    @Override
    public void togglePublicityImage() {
        // Clears both the local and the remote reference, so submitMaster sends an empty publicity
        // image and saveMaster detects the removal.
        if (hasPublicity) {
            publicityRemoteUrl = null;
            publicityLocalPath = null;
            view.setPublicityImage(null);
            view.setUploadButtonText(view.getActivity().getString(R.string.upload_pic));
            hasPublicity = false;
        } else {
            pickingPublicity = true;
            view.openCameraAlbum();
        }
    }

    @Override
    public void onDescriptionChanged(String inputStr) {
        int textLength = inputStr.length();
        // Example: 185 characters shows 15 remaining in black; 210 characters shows 10 over in
        // red.
        int remain = 200 - textLength;
        SpannableBuilder sb = SpannableBuilder.of(view.getActivity());
        if (remain >= 0) {
            sb.append(R.color.common_text_gray, view.getActivity().getString(R.string.master_desc_input_remaining));
            sb.append(R.color.common_black, String.valueOf(remain));
            sb.append(R.color.common_text_gray, view.getActivity().getString(R.string.master_desc_input_word));
        } else {
            sb.append(R.color.common_text_gray, view.getActivity().getString(R.string.master_desc_input_over));
            sb.append(R.color.common_red, String.valueOf(-remain));
            sb.append(R.color.common_text_gray, view.getActivity().getString(R.string.master_desc_input_word));
        }
        view.setIntroLengthText(sb.build());
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent intent) {
        // A cancelled pick leaves all state unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 19: {
                String imgUri = intent.getStringExtra("image_uri");
                //公示图片
                if (pickingPublicity) {
                    view.setPublicityImage("file://" + imgUri);
                    // Picking again before saving only replaces publicityLocalPath. An upload made
                    // for the old path stays in uploadedUrls but is no longer read.
                    publicityLocalPath = imgUri;
                    hasPublicity = true;
                    view.setUploadButtonText(view.getActivity().getString(R.string.delete));
                }
                //作品列表
                else {
                    ShowOffPersonalPhotoData photoData = new ShowOffPersonalPhotoData();
                    photoData.setFile_name("file://" + imgUri);

                    photos.add(photoData);
                    worksAdapter.notifyDataSetChanged();

                    newWorkPaths.add(imgUri);
                }

            }
            break;
        }
    }
}
