/*
 * Renders one chat message row, either a text or emoji message or an image message, then loads the
 * avatar of the member the row belongs to. The constructor chosen decides which avatar layout is
 * inflated. viewType tells bind whether the local user sent the message. Image messages size their
 * container from the picture's dimensions through resizeImageContainer before the picture is set.
 * The adapter's binder supplies image URLs, member info and click listeners.
 */
package org.dralador.market.ui.presenter.holder;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdetec.bqmmsdk.widget.BQMMMessageText;

import java.io.File;

import org.dralador.market.R;
import org.dralador.market.support.utils.DisplayUtil;
import org.dralador.market.ui.base.SimpleRecyclerViewHolder;
import org.dralador.market.ui.model.bean.PersonalInfo;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.module.im.impl.Message;
import org.dralador.market.ui.module.image.impl.ThumbUrlConstructor;
import org.dralador.market.ui.presenter.adapter.ChatAdapter;
import org.dralador.market.ui.view.impl.widget.drawee.FixedSimpleDraweeView;

public class ChatMsgItemHolder extends SimpleRecyclerViewHolder<Message> {
    private static final String TAG = "ChatMsgItemHolder";
    /**
     * Source of thumbnail URLs, member profiles and click listeners; bind calls it on every pass,
     * so it must not be null.
     */
    private ChatAdapter.IChatAdapterBinder binder;
    @BindView(R.id.icon) FixedSimpleDraweeView avatarView;
    @BindView(R.id.content) BQMMMessageText contentView;
    @BindView(R.id.imgContainer) View imgContainer;
    @BindView(R.id.thumb) FixedSimpleDraweeView thumb;
    @BindView(R.id.progress) TextView progressView;
    public ChatMsgItemHolder(ViewGroup parent, ChatAdapter.IChatAdapterBinder binder) {
        super(parent, R.layout.item_left_avatar_chat_text_msg);
        this.binder = binder;
    }
    /**
     * Choosing this overload inflates the right-avatar layout instead of the left one.
     */
    public ChatMsgItemHolder(ViewGroup parent, ChatAdapter.IChatAdapterBinder binder, int flagForRightAvatar) {
        super(parent, R.layout.item_right_avatar_chat_text_msg);
        this.binder = binder;
    }

    @Override
    public void bind(Message data, int viewType, int position) {
        String messageID = data.getMsgId();
        String memberID;
        // Stores the message id on the row's root view, so the view itself carries the id of the
        // message it shows.
        itemView.setTag(data.getMsgId());
        // Only messages whose type is exactly img_msgType use the picture container; every other
        // type, including null, takes the text branch.
        if ("img_msgType".equals(data.getMsgType())) {
            imgContainer.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
            if(viewType == ChatAdapter.TYPE_RIGHT) { // from me
                // For own messages the avatar belongs to the locally stored user id.
                memberID = LocalStorage.getUid(getItemContext());
                // 从本地
                showLocalImage(data.getLocalPath());
                // 进度
                updateProgress(data.getProgress());
                // Clears any tap handler a recycled row may still carry from an earlier incoming
                // image.
                thumb.setOnClickListener(null);
            }else { // from another
                memberID = data.getFrom();
                try {
                    try {
                        // The displayed thumbnail URL comes from the binder by message id, while
                        // the tap handler is built from the message's own url field.
                        String thumbUrl = binder.getImageUrl(data.getMsgId());
                        String fileName = data.getUrl(); // 图片链接
                        String localPath = data.getLocalPath(); // 本地路径
                        // The local copy is used only when its path is set and the file exists on
                        // disk. Otherwise the remote thumbnail is sized with the width and height
                        // carried by the message.
                        if(!TextUtils.isEmpty(localPath) && fileExists(localPath)) { // 下载过，直接从本地读取
                            showLocalImage(localPath);
                        }else { // 未下载过，从服务端读取
                            showRemoteImage(thumbUrl, data.getWidth(), data.getHeight());
                        }
                        // 进度
                        updateProgress(0);
                        // 点击图片事件
                        thumb.setOnClickListener(binder.getImageClickListener(fileName));
                    }catch (NullPointerException e) {

                    }
                }catch (ClassCastException e) {

                }
            }
        }else {
            imgContainer.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            memberID = data.getFrom();
            // An empty or null type skips rendering, and any exception from showMessage is caught
            // so the avatar below still gets bound.
            if (!TextUtils.isEmpty(data.getMsgType())) {
                try{
                    contentView.showMessage(messageID, data.getText(), data.getMsgType(), data.getEmojiData());
                } catch (Exception ignored) {

                }
            }
        }
        // memberID is the local user for own image messages and the sender in every other case.
        PersonalInfo memberData = binder.getPersonalInfo(memberID);
        if (memberData != null) {
            // The avatar is requested as a 200 by 200 thumbnail trimmed around the center.
            String thumbedAvatarUrl = new ThumbUrlConstructor()
                    .buildUrl(memberData.getHeadimg(), ThumbUrlConstructor.ScaleMode.LIMIT_MIN_BY_WIDTH_HEIGHT_TRIM_CENTER, 200, 200);
            Uri uri = Uri.parse(thumbedAvatarUrl);
            avatarView.setImageURI(uri);
            avatarView.setOnClickListener(binder.getAvatarClickListener(data.getFrom()));
        }
    }

    private void showLocalImage(String fileUri) {
        Uri localUri = Uri.parse("file://" + fileUri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fileUri, options);
        int width = options.outWidth;
        int height = options.outHeight;
        resizeImageContainer(width, height);
        thumb.setImageURI(localUri);
    }

    /**
     * An empty URL leaves both the container size and the current image untouched and only logs.
     */
    private void showRemoteImage(String thumbUrl, int width, int height) {
        if(!TextUtils.isEmpty(thumbUrl)) {
            Uri thumbUri = Uri.parse(thumbUrl);
            resizeImageContainer(width, height);
            thumb.setImageURI(thumbUri);
        }else {
            Log.e(TAG, "set img with null");
        }
    }

    /**
     * Width is fixed at half of DisplayUtil.getScreenWidth, and the height follows the aspect
     * ratio clamped between 1:2 and 1:1. With 1080 as that value the width is 540: a 300 by 900
     * picture (ratio 0.33) is clamped to height 1080, 400 by 300 (1.33) is clamped to 540, and 600
     * by 800 (0.75) gets 720.
     */
    private void resizeImageContainer(int width, int height) {
        // A zero dimension would divide by zero or give a zero ratio, so the picture is treated as
        // a square and ends up 540 by 540 in the example above.
        if (width == 0 || height == 0) {
            width = DisplayUtil.getScreenWidth(getItemContext()) / 2;
            height = width;
        }
        float aspectRatio = (float)width / height;
        int disWidth = DisplayUtil.getScreenWidth(getItemContext()) / 2;
        int disHeight;
        if (aspectRatio < 0.5f) { // 宽高比下限为1:2
            disHeight = (int)(disWidth / 0.5f);
        }else if (aspectRatio > 1.f) {// 宽高比上限为1:1
            disHeight = (int) (disWidth / 1.f);
        }else {
            disHeight = (int)(disWidth / aspectRatio);
        }
        // Assumes the container sits inside a RelativeLayout, since the cast fails otherwise.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)imgContainer.getLayoutParams();
        lp.width = disWidth;
        lp.height = disHeight;
        imgContainer.setLayoutParams(lp);
    }

    private boolean fileExists(String fileUri) {
        File file = new File(fileUri);
        return file.exists();
    }

    private void updateProgress(int progress) {
        // Only positive values show, so 45 becomes 45%. Zero, which incoming images pass, hides
        // the label.
        if (progress > 0) {
            progressView.setVisibility(View.VISIBLE);
            progressView.setText(String.valueOf(progress) + "%");
        }else {
            progressView.setVisibility(View.GONE);
        }
    }
}
