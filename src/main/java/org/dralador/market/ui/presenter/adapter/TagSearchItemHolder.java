/*
 * Shows one tag in search results with its thumbnail, name and content count, and routes taps on
 * the whole row to a TagItemOnClickListener. Which listener method fires depends on the view type
 * passed to bind, and the position reported is the one given to bind.
 */
package org.dralador.market.ui.presenter.adapter;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import org.dralador.market.R;
import org.dralador.market.ui.base.SimpleRecyclerViewHolder;
import org.dralador.market.ui.model.bean.v2.ShowSearchTagData;
import org.dralador.market.ui.module.image.IThumbUrlConstructor;
import org.dralador.market.ui.module.image.impl.ThumbUrlConstructor;

public class TagSearchItemHolder extends SimpleRecyclerViewHolder<ShowSearchTagData> {
    TagItemOnClickListener listener;

    public interface TagItemOnClickListener {

        void onPrimaryClick(View v, int subPosition);

        void onSecondaryClick(View v, int subPosition);
    }

    @BindView(R.id.thumb)
    SimpleDraweeView thumb;

    @BindView(R.id.tagName)
    TextView tagName;

    @BindView(R.id.numOfShowOff)
    TextView numOfShowOff;

    public TagSearchItemHolder(ViewGroup parent, TagItemOnClickListener listener) {
        super(parent, R.layout.view_show_off_search_tag_item);
        this.listener = listener;
    }

    @Override
    public void bind(ShowSearchTagData data, int type, final int subPosition) {
        IThumbUrlConstructor constructor = new ThumbUrlConstructor();

        // The thumbnail is requested at 200 by 200 in the LIMIT_MIN_BY_WIDTH_HEIGHT_TRIM_CENTER
        // mode.
        String thumbStr = constructor.buildUrl(data.getThumb(), ThumbUrlConstructor.ScaleMode.LIMIT_MIN_BY_WIDTH_HEIGHT_TRIM_CENTER, 200, 200);
        Uri thumbUri = Uri.parse(thumbStr);
        String contentFormat = getItemContext().getString(R.string.num_of_contents);
        // The count is inserted into the num_of_contents string resource with String.format, so
        // that string must hold one format specifier that matches the type getSize returns.
        String content = String.format(contentFormat, data.getSize());

        thumb.setImageURI(thumbUri);
        tagName.setText(data.getTag_name());
        numOfShowOff.setText(content);

        // Type 0 reports a primary click and type 2 a secondary click, each with the itemView and
        // the position from bind. Any other type sets no listener, so the row keeps whatever
        // listener it already had.
        switch (type) {
            case 0:
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onPrimaryClick(itemView, subPosition);
                    }
                });

                break;
            case 2:
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onSecondaryClick(itemView, subPosition);
                    }
                });
                break;
        }
    }
}
