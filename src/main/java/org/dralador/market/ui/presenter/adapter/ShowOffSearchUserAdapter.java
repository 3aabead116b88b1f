/*
 * Lays out user search results as an optional title row followed by the users. A footer row comes
 * after the last user only when the title is hidden and the binder reports more. Rows and their
 * data come from the UserAdapterBinder passed in: getItemViewType picks the row type,
 * getSubPosition removes the title offset to index the user list, and getItem returns the title,
 * footer text or user. The title stays hidden until setTitleVisible turns it on.
 */
package org.dralador.market.ui.presenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

import org.dralador.market.ui.base.IAdapterBinder;
import org.dralador.market.ui.base.SimpleRecyclerAdapter;
import org.dralador.market.ui.base.SimpleRecyclerViewHolder;
import org.dralador.market.ui.model.bean.v2.ShowSearchUserData;

public class ShowOffSearchUserAdapter extends SimpleRecyclerAdapter {
    /**
     * 标题提示
     */
    public static final int TYPE_TITLE = 1;

    /**
     * 用户列表
     */
    public static final int TYPE_USER = 2;

    public static final int TYPE_FOOTER = 3;


    /**
     * 用户只占一列
     */
    private static final int spanSizeUser = 1;


    /**
     * 只占一列
     */
    private static final int spanSizeTitle = 1;


    /**
     * Starts false, so a new adapter lists users from position 0.
     */
    private boolean titleVisible = false;

    public ShowOffSearchUserAdapter(UserAdapterBinder presenter) {
        super(presenter);
    }


    public SimpleRecyclerViewHolder createItemHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_TITLE://标题
                return new SearchTitleItemHolder(parent);
            case TYPE_FOOTER:
                return new SimpleFooterViewHolder(parent);
            case TYPE_USER:
            default://搜索用户
                // Unknown view types also get a user holder.
                return new UserSearchItemHolder(parent, ((UserAdapterBinder) adapterBinder).getUserClickListener());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public Object getItem(int viewType, int position) {
        Object object;
        switch (viewType) {
            case TYPE_TITLE:
                object = ((UserAdapterBinder) adapterBinder).getTitle();
                break;
            case TYPE_FOOTER:
                object = ((UserAdapterBinder) adapterBinder).getFooterText();
                break;
            case TYPE_USER:
            default:
                object = ((UserAdapterBinder) adapterBinder).getUsers().get(position);
                break;
        }

        return object;
    }


    @Override
    public int getItemViewType(int position) {
        // With the title hidden, more available and 4 users, positions 0-3 are users and 4 is the
        // footer; with the title shown, 0 is the title and 1-4 are users.
        if (position == 0 && titleVisible) {
            return TYPE_TITLE;
        } else if (!titleVisible && ((UserAdapterBinder) adapterBinder).hasMore() && position == ((UserAdapterBinder) adapterBinder).getUsers().size()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_USER;
        }
    }


    @Override
    protected int getSubPosition(int viewType, int position) {
        int subPosition;
        switch (viewType) {
            case TYPE_USER:
                // Shifts past the title row, so position 1 maps to user 0 when the title is shown.
                subPosition = titleVisible ? position - 1 : position;
                break;
            default:
                subPosition = super.getSubPosition(viewType, position);
                break;
        }
        return subPosition;
    }

    @Override
    public int getItemCount() {
        int size = ((UserAdapterBinder) adapterBinder).getUsers().size();
        // One extra row for the title when shown, otherwise for the footer if there is more: 4
        // users give 5 rows, or 4 with no title and nothing more.
        return titleVisible ? size + 1 : (((UserAdapterBinder) adapterBinder).hasMore() ? size + 1 : size);
    }

    /**
     * Only stores the flag; refreshing the list is left to the caller.
     */
    public void setTitleVisible(boolean titleVisible) {
        this.titleVisible = titleVisible;
    }

    public interface UserAdapterBinder extends IAdapterBinder {
        List<ShowSearchUserData> getUsers();

        UserSearchItemHolder.UserItemOnClickListener getUserClickListener();

        String getTitle();

        String getFooterText();

        boolean hasMore();
    }
}
