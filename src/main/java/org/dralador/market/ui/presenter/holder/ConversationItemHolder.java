package org.dralador.market.ui.presenter.holder;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.callback.AVIMSingleMessageQueryCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.dralador.market.R;
import org.dralador.market.ui.base.SimpleRecyclerViewHolder;
import org.dralador.market.ui.model.bean.PersonalInfo;
import org.dralador.market.ui.module.im.impl.ChatManager;
import org.dralador.market.ui.module.image.impl.ThumbUrlConstructor;
import org.dralador.market.ui.presenter.adapter.ConversationAdapter;
import org.dralador.market.ui.view.impl.widget.drawee.FixedSimpleDraweeView;

public class ConversationItemHolder extends SimpleRecyclerViewHolder<AVIMConversation> {
    private ConversationAdapter.IConversationBinder binder;
    @BindView(R.id.memberAvatar)
    FixedSimpleDraweeView memberAvatar;
    @BindView(R.id.memberName)
    TextView memberName;
    @BindView(R.id.latestMsg)
    TextView latestMsg;
    @BindView(R.id.numTipView)
    TextView numTipView;
    @BindView(R.id.lastMsgDate)
    TextView lastMsgDateView;

    public ConversationItemHolder(ViewGroup parent, ConversationAdapter.IConversationBinder binder) {
        super(parent, R.layout.item_conversation);
        this.binder = binder;
    }


    @Override
    public void bind(final AVIMConversation data, int type, final int position) {

        //设置头像和名字
        String targetUid = ChatManager.getInstance().getOtherMemberId(data);
        PersonalInfo memberData = binder.getPersonalInfo(targetUid);
        if (memberData != null) {
            String thumbedAvatarUrl = new ThumbUrlConstructor().buildUrl(memberData.getHeadimg(), ThumbUrlConstructor.ScaleMode.LIMIT_MIN_BY_WIDTH_HEIGHT_TRIM_CENTER, 100, 100);
            Uri avatarUri = Uri.parse(thumbedAvatarUrl);
            memberAvatar.setImageURI(avatarUri);
            memberName.setText(memberData.getUser_name());
        } else {
            memberAvatar.setImageURI((Uri) null);
            memberName.setText(null);
        }

        //设置未读消息条数提示
        int newTips = binder.getUnreadCount(data.getConversationId());

        if (newTips == 0) {
            numTipView.setVisibility(View.GONE);
        } else {
            numTipView.setVisibility(View.VISIBLE);
            numTipView.setText(String.valueOf(newTips));
        }
        //设置点击
        itemView.setOnClickListener(binder.getConversationClickListener(position));
        itemView.setTag(data.getConversationId());
        //设置最后消息显示的时间
        Date lastMsgAt = data.getLastMessageAt();
        if (lastMsgAt != null) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            String dateStr = formatter.format(data.getLastMessageAt());
            lastMsgDateView.setText(dateStr);
        } else {
            lastMsgDateView.setText("");
        }

        data.getLastMessage(new AVIMSingleMessageQueryCallback() {
            @Override
            public void done(AVIMMessage avimMessage, AVIMException e) {
                if (e == null) {
                    if (avimMessage != null) {
                        String convId = (String) itemView.getTag();
                        if (data.getConversationId().equals(convId)) {
                            AVIMTextMessage msg = (AVIMTextMessage)avimMessage;
                            latestMsg.setText(msg.getText());

                        }
                    }
                }
            }
        });

    }


}
