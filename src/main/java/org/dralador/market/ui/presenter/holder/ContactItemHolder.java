/*
 * Fills one row of the followed-users list with the user's avatar and name, and hands tap handling
 * to the adapter's binder.
 */
package org.dralador.market.ui.presenter.holder;

import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import org.dralador.market.R;
import org.dralador.market.ui.base.SimpleRecyclerViewHolder;
import org.dralador.market.ui.model.bean.v2.ShowOffPersonalFollowData;
import org.dralador.market.ui.module.image.impl.ThumbUrlConstructor;
import org.dralador.market.ui.presenter.adapter.ContactAdapter;
import org.dralador.market.ui.view.impl.widget.drawee.FixedSimpleDraweeView;

public class ContactItemHolder extends SimpleRecyclerViewHolder<ShowOffPersonalFollowData> {
    @BindView(R.id.icon) FixedSimpleDraweeView avatarView;
    @BindView(R.id.name) TextView nameView;
    private ContactAdapter.IContactBinder binder;

    public ContactItemHolder(ViewGroup parent, ContactAdapter.IContactBinder  binder) {
        super(parent, R.layout.item_contact);
        this.binder = binder;
    }

    @Override
    public void bind(ShowOffPersonalFollowData data, int type, int position) {
        // getUser must return non-null here. The avatar is asked for as a 100 by 100
        // center-trimmed thumbnail.
        String thumbUrl = new ThumbUrlConstructor()
                .buildUrl(data.getUser().getHeadimg(), ThumbUrlConstructor.ScaleMode.LIMIT_MIN_BY_WIDTH_HEIGHT_TRIM_CENTER, 100, 100);
        Uri uri = Uri.parse(thumbUrl);
        avatarView.setImageURI(uri);
        nameView.setText(data.getUser().getUser_name());
        // Each bind replaces the handler with one built for the current position, so a recycled
        // row does not keep the old index.
        itemView.setOnClickListener(binder.getItemClickListener(position));

    }
}
