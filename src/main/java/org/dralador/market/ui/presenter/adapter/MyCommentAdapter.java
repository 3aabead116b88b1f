/*
 * Shows the user's own product comments in a RecyclerView and reports taps with the product's
 * goods id. onBindViewHolder fills the title, price, comment text, review status and thumbnail of
 * each row. It stores the goods id in the row's tag, and a single shared click listener reads that
 * tag back. The item count follows the list passed to the constructor.
 */
package org.dralador.market.ui.presenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanveza.data.request.impl.network.NetworkImageManager;

import java.util.List;

import org.dralador.market.R;
import org.dralador.market.support.utils.UrlUtils;
import org.dralador.market.ui.model.bean.MyComment;

public class MyCommentAdapter extends RecyclerView.Adapter{

    /**
     * This is the caller's list, not a copy, so the caller's changes show up after the adapter is
     * notified.
     */
    private List<MyComment> comments;

    private OnMyCommentItemClickListener onItemClickListener;

    public MyCommentAdapter(List<MyComment> list){
        this.comments = list;
    }

    /**
     * A single listener serves every row and reads the goods id from the tapped view's tag, which
     * onBindViewHolder sets on each bind.
     */
    private View.OnClickListener internalClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String goodsId = (String) v.getTag();
            if(onItemClickListener != null){
                onItemClickListener.onItemClick(goodsId);
            }
        }
    };

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with no parent, so it has no layout params of its own. The next
        // line supplies full width and wrapped height.
        View view = View.inflate(parent.getContext(), R.layout.item_my_comment,null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        return new CommentHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommentHolder commentHolder = (CommentHolder) holder;
        MyComment comment = comments.get(position);
        commentHolder.titleText.setText(comment.getGoods_name());
        // The price is shown with a ￥ prefix, for example "￥12.50" for a shop price of 12.50.
        commentHolder.priceText.setText("￥" + comment.getShop_price());
        commentHolder.commentText.setText(comment.getContent());
        // Shows the pass text only when the content is non-empty and the status is "1". Status "1"
        // with empty content still shows the fail text.
        if (!TextUtils.isEmpty(comment.getContent()) && "1".equals(comment.getStatus())) {
            commentHolder.statusText.setText(R.string.my_comment_item_status_pass);
        } else {
            commentHolder.statusText.setText(R.string.my_comment_item_status_fail);
        }
        // The stored thumbnail path is made absolute before loading.
        NetworkImageManager.getInstance().displayImage(UrlUtils.toAbsoluteUrl(comment.getGoods_thumb()),(ImageView) commentHolder.iconImage);

        commentHolder.itemView.setOnClickListener(internalClickListener);
        // The tag is set on every bind, so a recycled row reports the goods id of the comment it
        // now shows.
        commentHolder.itemView.setTag(comment.getGoods_id());
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * 设置item点击监听器
     */
    public void setOnItemClickListener(OnMyCommentItemClickListener listener){
        this.onItemClickListener = listener;
    }

    private class CommentHolder extends RecyclerView.ViewHolder{

        private TextView commentText;
        private TextView statusText;
        private ImageView iconImage;
        private TextView titleText;
        private TextView priceText;

        public CommentHolder(View itemView) {
            super(itemView);

            commentText = (TextView) itemView.findViewById(R.id.commentContent);
            statusText = (TextView) itemView.findViewById(R.id.statusText);
            iconImage = (ImageView) itemView.findViewById(R.id.goodsIcon);
            titleText = (TextView) itemView.findViewById(R.id.goodsTitle);
            priceText = (TextView) itemView.findViewById(R.id.goodsPrice);

            // 去除背景色彩和点击事件
            itemView.findViewById(R.id.goodsLayout).setClickable(false);
            // A color of 0 is fully transparent, which removes the inner layout's background.
            itemView.findViewById(R.id.goodsLayout).setBackgroundColor(0);
        }

    }

    /**
     * Receives the goods id stored in the tapped row's tag.
     */
    public interface OnMyCommentItemClickListener{
        void onItemClick(String goodId);
    }
}
