/*
 * Lays out the forum index as one header row followed by one square tile per forum tab, all driven
 * by an IForumPresenter. getItemViewType sends position 0 to the header and every later position
 * to a tile, and onCreateViewHolder inflates the matching layout. ForumIndexItemHolder looks up
 * only the views that layout has, and records its type so that onBindViewHolder knows which fields
 * to fill. Tiles use position minus one as the tab index for the presenter. createSpanSizeLookup
 * lets the header fill a full three-column row of a GridLayoutManager, while each tile takes one
 * column.
 */
package org.dralador.market.ui.presenter.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import org.dralador.market.R;
import org.dralador.market.support.utils.DisplayUtil;
import org.dralador.market.ui.presenter.IForumPresenter;

public class ForumIndexAdapter extends RecyclerView.Adapter {

    private IForumPresenter presenter;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_FORUM_ITEM = 1;
    /**
     * This value is used only as the position threshold: positions below 1, which is just position
     * 0, are the header.
     */
    private static final int TYPE_ITEM_ALT = 1;


    public ForumIndexAdapter(IForumPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        switch (viewType) {
            case TYPE_HEADER:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_forum_index_header, parent, false);
                break;
            case TYPE_FORUM_ITEM:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_forum_index_item, parent, false);
                break;
        }
        // The holder keeps viewType so that binding can branch on it without calling
        // getItemViewType again.
        return new ForumIndexItemHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ForumIndexItemHolder forumHolder = (ForumIndexItemHolder) holder;
        Context ctx = forumHolder.itemRoot.getContext();

        switch (forumHolder.viewType) {
            case TYPE_HEADER: {

                //set info panel
                String todayPostsForm = ctx.getString(R.string.forum_posts_today_form);
                // Each count from the presenter is placed into a format string resource with
                // String.format.
                forumHolder.todayPosts.setText(String.format(todayPostsForm, presenter.getTodayPostCount()));
                String totalMembersForm = ctx.getString(R.string.forum_posts_total_members_form);
                forumHolder.totalMembers.setText(String.format(totalMembersForm, presenter.getMemberCount()));
                String onlineMembersForm = ctx.getString(R.string.forum_online_members_form);
                forumHolder.onlineMembers.setText(String.format(onlineMembersForm, presenter.getOnlineCount()));

                //set auction guide item click listener
                forumHolder.auctionView.setOnClickListener(presenter.getAuctionClickListener());

                break;
            }
            case TYPE_FORUM_ITEM: {
                // The header occupies position 0, so tile position 3 asks the presenter for tab 2.
                position = position - 1;

                //make root frame a square
                int screenWidth = DisplayUtil.getScreenWidth(ctx);
                // A tile is a third of the screen width in both directions, matching the three
                // columns of the span lookup below. On a 1080px screen this gives 360px squares.
                int thumbItemSize = screenWidth/3;
                ViewGroup.LayoutParams layoutParams = forumHolder.itemRoot.getLayoutParams();
                layoutParams.width = thumbItemSize;
                layoutParams.height = thumbItemSize;
                forumHolder.itemRoot.setLayoutParams(layoutParams);

                final Uri uri = Uri.parse("res:///" + presenter.getTabColor(position));
                forumHolder.thumb.setImageURI(uri);

                forumHolder.itemName.setText(presenter.getTabName(position));

                String postsForm = ctx.getString(R.string.forum_posts_form);
                forumHolder.postNum.setText(String.format(postsForm, presenter.getTabSubtitle(position)));

                forumHolder.itemRoot.setOnClickListener(presenter.getTabClickListener(position));

                break;
            }

        }
    }

    @Override
    public int getItemCount() {
        // One tile per tab plus the header; for example, 6 tabs give 7 rows.
        return presenter.getSpanCount() + 1;
    }


    @Override
    public int getItemViewType(int position) {
        return position < TYPE_ITEM_ALT ? TYPE_HEADER : TYPE_FORUM_ITEM;
    }

    /**
     * Must be set on a GridLayoutManager with three spans for the header to fill exactly one row
     * and the tiles to wrap three per row.
     */
    public GridLayoutManager.SpanSizeLookup createSpanSizeLookup() {

        return new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {

                int spanSize;
                int type = getItemViewType(position);

                switch (type) {
                    case TYPE_HEADER: {
                        spanSize = 3;
                        break;
                    }
                    default: spanSize = 1;
                }

                return spanSize;
            }
        };
    }

    public class ForumIndexItemHolder extends RecyclerView.ViewHolder {

        /**
         * The whole inflated row, used as the click target and resized into a square for tiles.
         */
        private View itemRoot;

        //header items
        private TextView todayPosts;
        private TextView totalMembers;
        private TextView onlineMembers;
        private View auctionView;

        //category items
        private SimpleDraweeView thumb;
        private TextView itemName;
        private TextView postNum;

        //item type tag
        private int viewType;

        public ForumIndexItemHolder(View itemView, int viewType) {
            super(itemView);

            this.viewType = viewType;
            itemRoot = itemView;
            // Only the fields for this viewType are found, and the others stay null, so binding
            // must branch on the same type.
            switch (viewType) {
                case TYPE_HEADER: {
                    todayPosts = (TextView) itemView.findViewById(R.id.todayPosts);
                    totalMembers = (TextView) itemView.findViewById(R.id.totalMembers);
                    onlineMembers = (TextView) itemView.findViewById(R.id.onlineMembers);
                    auctionView = itemView.findViewById(R.id.auction);
                    break;
                }
                case TYPE_FORUM_ITEM: {
                    thumb = (SimpleDraweeView) itemView.findViewById(R.id.thumb);
                    itemName = (TextView) itemView.findViewById(R.id.itemName);
                    postNum = (TextView) itemView.findViewById(R.id.postNum);
                    break;
                }
            }
        }
    }
}
