/*
 * Fills one row showing a posted image (a ShowOffContentData) and forwards taps to an
 * ITagInfoOnClickListener. The constructor uses the item_show_off_list layout, records the
 * parent's width and hides parts of the layout this row does not use. bind sets the poster's name,
 * avatar and flag image, the store entry, the relative post time and the main image, then attaches
 * click handlers. Each handler reports the position passed to bind, and the listener decides what
 * an image, user or store tap means.
 */
package org.dralador.market.ui.presenter.adapter;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import org.dralador.market.R;
import org.dralador.market.support.utils.DensityUtil;
import org.dralador.market.support.utils.DisplayUtil;
import org.dralador.market.support.utils.TimeFormatUtil;
import org.dralador.market.support.utils.UrlUtils;
import org.dralador.market.ui.base.SimpleRecyclerViewHolder;
import org.dralador.market.ui.model.bean.v2.ShowOffContentData;
import org.dralador.market.ui.module.image.impl.ThumbUrlConstructor;

public class TagInfoLinearItemHolder extends SimpleRecyclerViewHolder<ShowOffContentData> {
    private ITagInfoOnClickListener listener;

    @BindView(R.id.adaptiveLayout)
    View adaptiveLayout;

    @BindView(R.id.avatarImg)
    SimpleDraweeView avatar;

    @BindView(R.id.nicknameText)
    TextView nickNameText;

    @BindView(R.id.authenticationImg)
    SimpleDraweeView authenticationImg;


    @BindView(R.id.gotoStoreText)
    TextView storeEntry;
    @BindView(R.id.timeText)
    TextView timeToNow;

    @BindView(R.id.publicityImg)
    SimpleDraweeView showOffImage;

    @BindView(R.id.addTagBtn)
    View addTagBtn;
    /**
     * Width of the parent at construction time; bind uses it for the shown image's width and
     * height, and it is never updated afterwards.
     */
    private int itemWidth;

    public TagInfoLinearItemHolder(ViewGroup root, ITagInfoOnClickListener listener) {
        super(root, R.layout.item_show_off_list);
        itemWidth = root.getWidth();
        this.listener = listener;
        // The add-tag button and the adaptive layout are hidden once here and never shown again by
        // bind; the item's padding is also cleared.
        addTagBtn.setVisibility(View.GONE);
        adaptiveLayout.setVisibility(View.GONE);
        itemView.setPadding(0, 0, 0, 0);
    }

    @Override
    public void bind(ShowOffContentData data, int type, final int position) {
        // smallW and bigW are both the screen width; they size the image request, while itemWidth
        // sizes the view itself.
        int smallW = DisplayUtil.getScreenWidth(getItemContext());
        int bigW = smallW;
        int smallIconW = DensityUtil.dip2px(getItemContext(), 17);
        int h;
        // Without a user, the name falls back to the unknown string and both user images are
        // cleared, so a reused row does not keep the previous poster's pictures.
        if (data.getUser() != null) {
            nickNameText.setText(data.getUser().getUser_name());
            String thumbUrl = data.getUser().getHeadimg();
            if (!TextUtils.isEmpty(thumbUrl)) {
                // The avatar is requested as a 200 by 200 trimmed thumbnail; an empty headimg
                // clears the image instead.
                String url = new ThumbUrlConstructor()
                    .buildTrimmedUrlByEdges(thumbUrl, 200, 200);

                avatar.setImageURI(Uri.parse(url));
            } else {
                avatar.setImageURI((Uri) null);
            }

            // 加载行业标签
            if (!TextUtils.isEmpty(data.getUser().getFlag())){
                authenticationImg.setImageURI(Uri.parse(UrlUtils.toThumbUrl(data.getUser().getFlag())));
            }else{
                authenticationImg.setImageURI((Uri) null);
            }

        } else {
            nickNameText.setText(R.string.unknown);
            avatar.setImageURI((Uri) null);
            authenticationImg.setImageURI((Uri) null);
        }

        // 是否是商家用户发的秀
        if (!TextUtils.isEmpty(data.getSupplier_id()) && !"0".equals(data.getSupplier_id())) {
            Drawable icon_master = getItemContext().getResources().getDrawable(R.mipmap.ic_store_black);
            icon_master.setBounds(0, 0, smallIconW, smallIconW);
            storeEntry.setCompoundDrawables(null, icon_master, null, null);
            storeEntry.setVisibility(View.VISIBLE);
            storeEntry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onStoreClick(position);
                }
            });
        } else {
            storeEntry.setVisibility(View.GONE);
        }

        //给头像、名字和时间添加点击事件
        View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onUserClick(position);
                }
        };
        avatar.setOnClickListener(clickListener);
        nickNameText.setOnClickListener(clickListener);
        timeToNow.setOnClickListener(clickListener);

        // 设置秀发布时间
        String time = "yyyy-MM-dd HH:mm:ss";
        // created_at is parsed with the pattern above and then shown as a time relative to now.
        String text = TimeFormatUtil.getRelativeTime(TimeFormatUtil.parseTime(time, data.getCreated_at()));
        timeToNow.setText(text);

        // 设置图片比例
        int showOffW = itemWidth;
        int showOffH;
        // Wide or square images keep their ratio but are never shorter than a quarter of the
        // width. With itemWidth 1000 and a 1200x200 file, the height is 166, which is raised to
        // 250; portrait images are shown square. If both sizes are 0, the float maths yields NaN,
        // which casts to 0 and is then raised to the quarter.
        if (data.getFile_width() >= data.getFile_heigth()) {
            // 宽不小于高则按原图比例,高度小于宽度的1/4时取宽度的1/4
            showOffH = (int) (((float)showOffW)/data.getFile_width() * data.getFile_heigth());
            if (showOffH < showOffW/4) {
                showOffH = showOffW/4;
            }
        } else {
            showOffH = itemWidth;
        }

        // 动态设置显示秀图片的高度
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) showOffImage.getLayoutParams();
        lp.height = showOffH;
        showOffImage.setLayoutParams(lp);

        //按屏幕宽度计算加载图片的尺寸
        if (data.getFile_width() >= data.getFile_heigth()) {
            // The requested size follows the same rule using the screen width, so the fetched
            // image is scaled to the screen rather than to itemWidth.
            h = (int) (((float)bigW)/data.getFile_width() * data.getFile_heigth());
            if (h < bigW/4) {
                h = bigW/4;
            }
        } else {
            h = smallW;
        }

        String thumbUrl = new ThumbUrlConstructor().buildTrimmedUrlByEdges(data.getFile_name(), bigW, h);
        Uri url = Uri.parse(thumbUrl);
        showOffImage.setImageURI(url);
        showOffImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onImageClick(position);
            }
        });
    }

    public interface ITagInfoOnClickListener {

        void onImageClick(int position);
        void onUserClick(int position);
        void onStoreClick(int position);
    }
}
