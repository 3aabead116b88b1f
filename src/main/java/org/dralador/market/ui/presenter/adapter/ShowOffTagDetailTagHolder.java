/*
 * Shows a single tag entry: the author's avatar and nickname, a tag label built from the tag name
 * and size, a selected state when liked, a relative post time and a like total. It forwards avatar
 * and tag taps to a listener. The constructor inflates the layout and keeps the listener. bind
 * returns early on null data, leaving a recycled row showing its previous contents.
 */
package org.dralador.market.ui.presenter.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import org.dralador.market.R;
import org.dralador.market.support.utils.TimeFormatUtil;
import org.dralador.market.ui.base.SimpleRecyclerViewHolder;
import org.dralador.market.ui.model.bean.v2.ShowOffTagData;
import org.dralador.market.ui.module.image.IThumbUrlConstructor;
import org.dralador.market.ui.module.image.impl.ThumbUrlConstructor;

/**
 * 这个item只显示当前这张标签
 */
public class ShowOffTagDetailTagHolder extends SimpleRecyclerViewHolder<ShowOffTagData>{


	/**
	 * tag界面的点击监听事件
	 */
	public interface TagDetailTagClickListener {
		/**
		 * Avatar taps report the entry's user id, and tag taps report the full tag data.
		 */
		void onUserClick(String userId);
		void onTagClick(ShowOffTagData data);
	}
	@BindView(R.id.avatarImg)
	SimpleDraweeView avatarImg;
	@BindView(R.id.tagText)
	TextView tagText;
	@BindView(R.id.nicknameText)
	TextView nicknameText;
	@BindView(R.id.likesCountText)
	TextView likesCountText;
	@BindView(R.id.timeText)
	TextView timeText;

	/**
	 * May be null; each handler checks it when tapped.
	 */
	TagDetailTagClickListener clickListener;

	public ShowOffTagDetailTagHolder(ViewGroup parent, TagDetailTagClickListener listener) {
		super(parent, R.layout.item_show_off_tag_detail_tag);
		this.clickListener = listener;
	}

	@Override
	public void bind( final ShowOffTagData data,  int type,  int position) {
		// Null data returns before any view or handler is touched.
		if (data == null) {
			//数据为空
			return;
		} else {

			// Stays 0 when the user object is null, so the like total then shows zero.
			int likeSize = 0;

			if (data.getUser() != null) {

				//头像url
				if (!TextUtils.isEmpty(data.getUser().getHeadimg())) {
					IThumbUrlConstructor constructor = new ThumbUrlConstructor();
					String finalUrl = constructor.buildTrimmedUrlByEdges(data.getUser().getHeadimg(), 200, 200);
					avatarImg.setImageURI(Uri.parse(finalUrl));
				} else {
					avatarImg.setImageURI((Uri) null);
				}

				if (!TextUtils.isEmpty(data.getUser().getUser_name())) {
					nicknameText.setText(data.getUser().getUser_name());
				} else {
					nicknameText.setText(R.string.unknown);
				}
				// The like total comes from the nested user's count, not from the tag's size.
				likeSize = data.getUser().getCount();

			} else {
				avatarImg.setImageURI((Uri) null);
				nicknameText.setText(R.string.unknown);
			}

			//tag文字
			tagText.setText(String.format(itemView.getContext().getString(R.string.show_off_tag_format), data.getTag_name(), data.getSize()));


			//已点赞则设为选中
			if (data.getLike() != 0) {
				//用户点赞了
				tagText.setSelected(true);
			} else {
				// Any non-zero like value selects the tag text, for example 1 selects and 0
				// clears. Setting false explicitly removes a selected state left by an earlier
				// binding.
				tagText.setSelected(false);
			}

			//发表时间
			String timeStr = TimeFormatUtil.getRelativeTime(TimeFormatUtil.parseTime("yyyy-MM-dd HH:mm:ss", data.getCreated_at()));
			// created_at must match the year-month-day hour:minute:second pattern before it is
			// converted to relative time.
			timeText.setText(timeStr);

			// Fills the like-total format with likeSize, for example 3 when the user's count is 3.
			String tagLikeSize = String.format(getItemContext().getString(R.string.tag_like_total_size) , likeSize);
			likesCountText.setText(tagLikeSize);

			//用户点击
			avatarImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Reports the entry's own user_id field, which is available even when the user
					// object was null.
					if (clickListener != null)
						clickListener.onUserClick(data.getUser_id());
				}
			});

			//标签
			tagText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(clickListener != null){
						// Handlers are reset on each bind, so the tapped tag is the one currently
						// shown.
						clickListener.onTagClick(data);
					}
				}
			});

		}


	}

}
