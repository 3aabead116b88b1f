/*
 * Binds one show-off feed item into a recycler row: the author header, the relative post time and
 * a follow-reason top bar. It also fills a row of tag chips with an add button, a store link, and
 * a publicity image sized from the file's aspect ratio. The constructor reads the widths once and
 * pre-inflates tag chips according to the view type. bind() fills every view from the data and
 * attaches click listeners that forward to OnShowOffListAdapterListener, with bindTags reusing,
 * adding or trimming chips to match the tag count. The listener, currentData and the handler are
 * per-holder state that carries over from one bind to the next.
 */
package org.dralador.market.ui.presenter.adapter;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.List;

import org.dralador.market.R;
import org.dralador.market.support.utils.DensityUtil;
import org.dralador.market.support.utils.TimeFormatUtil;
import org.dralador.market.support.utils.UrlUtils;
import org.dralador.market.ui.base.SimpleRecyclerViewHolder;
import org.dralador.market.ui.model.bean.v2.ShowOffContentData;
import org.dralador.market.ui.model.bean.v2.ShowOffTagData;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.module.image.IThumbUrlConstructor;
import org.dralador.market.ui.module.image.impl.ThumbUrlConstructor;
import org.dralador.market.ui.view.impl.widget.AdaptiveLayout;

public class ShowOffListHolder extends SimpleRecyclerViewHolder<ShowOffContentData> {

    @BindView(R.id.avatarImg)
    SimpleDraweeView avatarImg;

    @BindView(R.id.nicknameText)
    TextView nicknameText;

    @BindView(R.id.authenticationImg)
    SimpleDraweeView authenticationImg;

    @BindView(R.id.timeText)
    TextView timeText;

    @BindView(R.id.adaptiveLayout)
    AdaptiveLayout tagLayout;

    @BindView(R.id.publicityImg)
    SimpleDraweeView publicityImg;

    @BindView(R.id.addTagBtn)
    TextView addTagBtn;

    @BindView(R.id.gotoStoreText)
    TextView gotoStoreText;

    @BindView(R.id.supportProgressLayout)
    View supportProgressLayout;

    @BindView(R.id.menuBtn)
    View menuBtn;

    @BindView(R.id.topbarLayout)
    View topbarLayout;

    @BindView(R.id.topbarTitle)
    TextView topbarTitle;


    /**
     * Tied to the looper of the thread that constructs the holder. It is used only to schedule
     * hideProgressTask after a tag tap.
     */
    Handler handler = new Handler();

    /**
     * One instance is shared by the avatar, nickname and time views. It reads currentData at click
     * time, so it reports the item bound most recently rather than the one bound when it was
     * attached.
     */
    private View.OnClickListener userClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onAvatarClick(currentData);
            }
        }
    };

    OnShowOffListAdapterListener listener;

    /**
     * Set at the start of each bind() and read later by userClickListener.
     */
    ShowOffContentData currentData;

    /**
     * screenWidth is the display width in pixels. contentWidth is the parent width minus
     * show_off_list_padding on both sides. Both are fixed at construction and size the publicity
     * image in bind().
     */
    int screenWidth, contentWidth;

    /**
     * Hides the progress overlay that a tag tap shows. It does nothing when getItemContext()
     * returns null.
     */
    Runnable hideProgressTask = new Runnable() {
        @Override
        public void run() {
            if (getItemContext() != null) {
                supportProgressLayout.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Receives the taps this holder forwards. Every call site in bind() and bindTags checks
     * listener for null first.
     */
    public interface OnShowOffListAdapterListener {
        void onTagClick(String showOffId, List<ShowOffTagData> tags, int index);

        void onPublicityClick(ShowOffContentData data);

        void onStoreClick(String supplier_id);

        void onAvatarClick(ShowOffContentData data);

        void onAddTagClick(ShowOffContentData data);

        void onMenuClick(ShowOffContentData data);
    }

    public ShowOffListHolder(ViewGroup parent, int viewType, OnShowOffListAdapterListener listener) {
        super(parent, R.layout.item_show_off_list);

        // Replaces the layout params from inflation so the row spans the parent width and wraps
        // its content height.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        DisplayMetrics dm = getItemContext().getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        // Example: a 1080px parent with a 16px padding dimension gives contentWidth 1080 - 32 =
        // 1048.
        contentWidth = parent.getWidth() - parent.getContext().getResources().getDimensionPixelSize(R.dimen.show_off_list_padding) * 2;
        this.listener = listener;
        // pre-inflate tag views, the amount depends on the view type
        int count = 25;
        // An unknown view type keeps the default of 25 chips, the same count as TYPE_LARGE.
        // Pre-inflated chips let bindTags reuse views instead of inflating them during bind.
        switch (viewType) {
            case ShowOffListAdapter.TYPE_SMALL:
                count = 5;
                break;
            case ShowOffListAdapter.TYPE_MEDIUM:
                count = 15;
                break;
            case ShowOffListAdapter.TYPE_LARGE:
                count = 25;
                break;
        }
        for (int i = 0; i < count; i++) {
            TextView tagView = (TextView) View.inflate(parent.getContext(), R.layout.view_show_off_tag, null);
            tagLayout.addView(tagView);
        }
    }

    @Override
    public void bind(final ShowOffContentData data, int viewType, int adapterPosition) {
        this.currentData = data;
        // 17dp converted to pixels; it is used as the square bounds of the store icon.
        int drawableFixedSize = DensityUtil.dip2px(getItemContext(), 17.0f);

        // A missing user shows the unknown label and clears both images, so a recycled row never
        // keeps the previous author's header.
        if (data.getUser() != null) {
            nicknameText.setText(data.getUser().getUser_name());
            String headimg = data.getUser().getHeadimg();
            if (!TextUtils.isEmpty(headimg)) {
                IThumbUrlConstructor constructor = new ThumbUrlConstructor();
                // The avatar is requested trimmed to 200 by 200.
                String url = constructor.buildTrimmedUrlByEdges(headimg, 200, 200);
                avatarImg.setImageURI(Uri.parse(url));
            } else {
                avatarImg.setImageURI((Uri) null);
            }

            if (!TextUtils.isEmpty(data.getUser().getFlag())) {
                authenticationImg.setImageURI(Uri.parse(UrlUtils.toThumbUrl(data.getUser().getFlag())));
            } else {
                authenticationImg.setImageURI((Uri) null);
            }
        } else {
            nicknameText.setText(R.string.unknown);
            avatarImg.setImageURI((Uri) null);
            authenticationImg.setImageURI((Uri) null);
        }

        // This replaces the layout listener on every bind, so only the latest binding positions
        // the add button.
        tagLayout.setOnLayoutChangeListener(new AdaptiveLayout.OnLayoutChangeListener() {
            @Override
            public void onRowsComputed(int rows, int rowHeight, int totalViewWidthInLastRow, int lineWidth, int childCount) {
                // put the add button into the last tag row when it still fits there
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) addTagBtn.getLayoutParams();
                int btnWidth = DensityUtil.dip2px(getItemContext(), 30.0f);
                // Example: lineWidth 300, a last row already 250 wide, and a button of 60px (30dp
                // at 2x density) gives 310 > 300. The button then drops below the tags with an 8dp
                // gap. With a last row 200 wide it fits, and a negative top margin of one row
                // height pulls it up beside the tags. With no tags at all, the margin is 0.
                if (btnWidth + totalViewWidthInLastRow <= lineWidth && childCount > 0) {
                    lp.topMargin = -rowHeight;
                } else {
                    if (childCount > 0) {
                        lp.topMargin = DensityUtil.dip2px(getItemContext(), 8.0f);
                    } else {
                        lp.topMargin = 0;
                    }
                }
            }
        });

        // An empty supplier id or "0" means there is no store, so the store link is hidden.
        if (TextUtils.isEmpty(data.getSupplier_id()) || "0".equals(data.getSupplier_id())) {
            gotoStoreText.setVisibility(View.GONE);
        } else {
            // The store icon is bounded to 17dp and placed above the text as the top compound
            // drawable.
            Drawable masterIcon = getItemContext().getResources().getDrawable(R.mipmap.ic_store_black);
            masterIcon.setBounds(0, 0, drawableFixedSize, drawableFixedSize);
            gotoStoreText.setCompoundDrawables(null, masterIcon, null, null);

            gotoStoreText.setVisibility(View.VISIBLE);
            gotoStoreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onStoreClick(data.getSupplier_id());
                    }
                }
            });
        }

        // Null is mapped to an empty string because a switch on a null String throws; the empty
        // value falls through to the default case.
        String followBy = data.getFollow_by();
        if (followBy == null) {
            followBy = "";
        }

        // "person" and "tag" show the top bar with a 15dp icon on the left; any other value hides
        // the bar.
        switch (followBy) {
            case "person":
                topbarLayout.setVisibility(View.VISIBLE);
                topbarTitle.setText(R.string.follow_by_person);

                int size = DensityUtil.dip2px(getItemContext(), 15.0f);
                Drawable currentDrawable = getItemContext().getResources().getDrawable(R.mipmap.ic_follow_person);
                currentDrawable.setBounds(0, 0, size, size);
                topbarTitle.setCompoundDrawables(currentDrawable, null, null, null);
                break;
            case "tag":
                // The tag bar text falls back to an empty name when the item carries no tag
                // object.
                ShowOffTagData tagData = data.getTag_name();
                String tagName = "";
                if (tagData != null) {
                    tagName = tagData.getTag_name();
                }
                topbarLayout.setVisibility(View.VISIBLE);
                topbarTitle.setText(String.format(getItemContext().getString(R.string.follow_by_tag), tagName));

                int size2 = DensityUtil.dip2px(getItemContext(), 15.0f);
                Drawable currentDrawable2 = getItemContext().getResources().getDrawable(R.mipmap.ic_follow_tag);
                currentDrawable2.setBounds(0, 0, size2, size2);
                topbarTitle.setCompoundDrawables(currentDrawable2, null, null, null);
                break;
            default:
                topbarLayout.setVisibility(View.GONE);
                break;
        }

        avatarImg.setOnClickListener(userClickListener);
        nicknameText.setOnClickListener(userClickListener);
        timeText.setOnClickListener(userClickListener);
        // created_at must match yyyy-MM-dd HH:mm:ss for parseTime to read it before it is turned
        // into relative text.
        String timeStr = TimeFormatUtil.getRelativeTime(TimeFormatUtil.parseTime("yyyy-MM-dd HH:mm:ss", data.getCreated_at()));
        timeText.setText(timeStr);

        // Runs before the add button's listener is set. The chip count it settles on drives the
        // layout callback registered above.
        bindTags(data.getId(), data.getTags());

        addTagBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAddTagClick(data);
                }
            }
        });


        // Two sizes are worked out here: the view height from contentWidth, and the requested
        // image size from screenWidth below. Landscape or square files follow the aspect ratio,
        // floored at a quarter of the width; portrait files keep a square box. Example:
        // contentWidth 1000 with a 1600x900 file gives 562. A 4000x500 file gives 125, which is
        // raised to 250.
        int imageW = contentWidth;
        int imageH = contentWidth;
        if (data.getFile_width() >= data.getFile_heigth()) {
            imageH = (int) ((float) imageW / data.getFile_width() * data.getFile_heigth());
            if (imageH < imageW / 4) {
                imageH = imageW / 4;
            }
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) publicityImg.getLayoutParams();
        lp.height = imageH;
        publicityImg.setLayoutParams(lp);
        // The request size uses the full screen width, and a portrait file asks for screenWidth by
        // screenWidth.
        imageW = screenWidth;
        if (data.getFile_width() >= data.getFile_heigth()) {
            imageH = (int) ((float) imageW / data.getFile_width() * data.getFile_heigth());
            if (imageH < imageW / 4) {
                imageH = imageW / 4;
            }
        } else {
            imageH = screenWidth;
        }
        final int finalImageH = imageH, finalImageW = imageW;
        // The request is built inside post(), so it runs on a later pass of the view's message
        // queue. Passing the old controller lets Fresco reuse it across rebinds. Progressive
        // rendering and auto-played animations are turned on.
        publicityImg.post(new Runnable() {
            @Override
            public void run() {
                IThumbUrlConstructor constructor = new ThumbUrlConstructor();
                String url = constructor.buildTrimmedUrlByEdges(data.getFile_name(), finalImageW, finalImageH);
                ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
                requestBuilder.setProgressiveRenderingEnabled(true);
                PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
                builder.setImageRequest(requestBuilder.build());
                builder.setOldController(publicityImg.getController());
                builder.setAutoPlayAnimations(true);
                DraweeController controller = builder.build();
                publicityImg.setController(controller);
            }
        });

        publicityImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPublicityClick(data);
                }
            }
        });

        menuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMenuClick(data);
                }
            }
        });
    }

    /**
     * Makes the chip count equal tags.size(). Chips at existing indexes are reused, missing ones
     * are inflated and appended, and surplus ones are removed from the end. tags must not be null,
     * because its size is read directly.
     */
    private void bindTags(final String showId, final List<ShowOffTagData> tags) {
        int tagSize = tags.size();
        int childSize = tagLayout.getChildCount();
        for (int i = 0; i < tagSize; i++) {
            ShowOffTagData tag = tags.get(i);
            final int position = i;
            TextView childView;
            if (i < childSize) {
                childView = (TextView) tagLayout.getChildAt(i);
            } else {
                childView = (TextView) View.inflate(itemView.getContext(), R.layout.view_show_off_tag, null);
                tagLayout.addView(childView);
            }
            childView.setText(String.format(itemView.getContext().getString(R.string.show_off_tag_format), tag.getTag_name(), tag.getSize()));
            // The selected state marks tags whose like value is non-zero.
            if (tag.getLike() != 0) {
                childView.setSelected(true);
            } else {
                childView.setSelected(false);
            }
            childView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping an unliked tag while logged in shows the progress overlay for 300ms.
                    // The listener is told in every case and receives the whole list and the
                    // tapped index.
                    if (tags.get(position).getLike() == 0 && LocalStorage.isLogin(getItemContext())) {
                        supportProgressLayout.setVisibility(View.VISIBLE);
                        handler.postDelayed(hideProgressTask, 300);
                    }
                    if (listener != null) {
                        listener.onTagClick(showId, tags, position);
                    }
                }
            });
        }

        // drop the tag views that are no longer needed
        for (int i = childSize - tagSize; i > 0; i--) {
            // Example: 25 pre-inflated chips and 3 tags removes 22 chips from the end. When tags
            // outnumber chips, the loop does not run, because the extra chips were already
            // appended.
            tagLayout.removeViewAt(tagLayout.getChildCount() - 1);
        }
    }


}
