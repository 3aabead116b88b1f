/*
 * Draws one fixed message-category entry. The view type picks the label, icon and push-count key.
 * The count comes back from the binder as text and decides whether the badge shows. Taps go to a
 * listener the binder builds for the same type.
 */
package org.dralador.market.ui.presenter.holder;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import org.dralador.market.R;
import org.dralador.market.ui.base.SimpleRecyclerViewHolder;
import org.dralador.market.ui.presenter.adapter.ConversationAdapter;
import org.dralador.market.ui.view.impl.widget.drawee.FixedSimpleDraweeView;

public class ConversationEntryHolder extends SimpleRecyclerViewHolder<String> {
    @BindView(R.id.icon) FixedSimpleDraweeView avatar;
    @BindView(R.id.entryName) TextView entryName;
    private ConversationAdapter.IConversationBinder binder;
    @BindView(R.id.numTipView) TextView numTipView;
    public ConversationEntryHolder(ViewGroup parent, ConversationAdapter.IConversationBinder binder) {
        super(parent, R.layout.item_conversation_entry);
        this.binder = binder;
    }

    @Override
    public void bind(String data, int type, int position) {
        Uri icUri;
        String num;
        // Types 1, 3, 4 and 5 map to the sys_msg, favour_msg, comment_msg and fans_msg entries.
        // Any other type, such as 0 or 2, falls to the tag_msg entry.
        switch (type) {
            case 1:
                entryName.setText(R.string.sys_msg);
                icUri = Uri.parse("res:///2130903275");
                num = binder.getPushCount("TYPE_PUSH_SYS_MSG");
                break;
            case 3:
                entryName.setText(R.string.favour_msg);
                icUri = Uri.parse("res:///2130903145");
                num = binder.getPushCount("TYPE_PUSH_FAVOUR_MSG");
                break;
            case 4:
                entryName.setText(R.string.comment_msg);
                icUri = Uri.parse("res:///2130903131");
                num = binder.getPushCount("TYPE_PUSH_COMMENT_MSG");
                break;
            case 5:
                entryName.setText(R.string.fans_msg);
                icUri = Uri.parse("res:///2130903142");
                num = binder.getPushCount("TYPE_PUSH_FANS_MSG");
                break;
            default:
                entryName.setText(R.string.tag_msg);
                icUri = Uri.parse("res:///2130903278");
                num = binder.getPushCount("TYPE_PUSH_TAG_MSG");
                break;
        }
        avatar.setImageURI(icUri);
        // num must be non-null, since equals is called on it. Any string other than exactly 0,
        // such as 12, shows the badge with that text.
        if (!num.equals("0")) {
            numTipView.setVisibility(View.VISIBLE);
            numTipView.setText(String.valueOf(num));
        } else {
            numTipView.setVisibility(View.GONE);
        }
        // The click listener is keyed by the same type, not by position.
        itemView.setOnClickListener(binder.getEntryClickListener(type));
    }
}
