/*
 * Fills one of three item slots inside a showcase view with an image, a name, a price and a click
 * listener. The index picks the slot, and bind throws a RuntimeException whenever no slot view is
 * found, which includes any index outside 0 to 2. Values wait in fields until bind writes them all
 * at once.
 */
package org.dralador.market.ui.utils;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import org.dralador.market.R;

public class ShowcaseItemSetter {

    private static final String TAG = "ShowcaseItemSetter";
    private final View showCaseView;
    private final int index;

    private String imageUrl;
    private String name;
    private String price;
    private View.OnClickListener clickListener;

    private ShowcaseItemSetter(View showCaseView, int index) {
        this.showCaseView = showCaseView;
        this.index = index;
    }



    public static ShowcaseItemSetter of(View showCaseView, int index) {
        return new ShowcaseItemSetter(showCaseView, index);
    }

    public ShowcaseItemSetter setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public ShowcaseItemSetter onClick(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public ShowcaseItemSetter setPrice(String price) {
        this.price = price;
        return this;
    }

    public ShowcaseItemSetter setName(String name) {
        this.name = name;
        return this;
    }

    public void bind() {
        View itemView = null;
        switch (index) {
            case 0:
                itemView = showCaseView.findViewById(R.id.showCaseItem1);
                break;
            case 1:
                itemView = showCaseView.findViewById(R.id.showCaseItem2);
                break;
            case 2:
                itemView = showCaseView.findViewById(R.id.showCaseItem3);
                break;
        }

        if (itemView == null) {
            throw new RuntimeException("showcaseItems index need  0 <= index < 2, /n " +
                    "showcase2Items index need 0 <= index <1 ");
        }
        TextView nameTextView = (TextView) itemView.findViewById(R.id.itemName);
        TextView priceTextView = (TextView) itemView.findViewById(R.id.itemPrice);
        SimpleDraweeView imageView = (SimpleDraweeView) itemView.findViewById(R.id.itemImage);
        priceTextView.setText(price);
        // A null or empty price shows nothing; otherwise the ￥ sign goes in front, so "220" shows
        // as "￥220".
        if (!TextUtils.isEmpty(price)) {
            priceTextView.setText(String.format("￥%s", price));
        } else {
            priceTextView.setText("");
        }
        if (!TextUtils.isEmpty(name)) {
            nameTextView.setText(name);
        } else {
            nameTextView.setText("");
        }

        // Without a URL the image view is left untouched, so a reused slot keeps whatever picture
        // it already had.
        if (!TextUtils.isEmpty(imageUrl)) {
            Uri uri = Uri.parse(imageUrl);
            imageView.setImageURI(uri);
        }
        // Set on every bind, so a null listener clears any earlier click handler on the slot.
        itemView.setOnClickListener(clickListener);
    }
}
