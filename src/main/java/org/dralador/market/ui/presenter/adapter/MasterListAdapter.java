/*
 * Turns the master ranking users, read through a MasterListBinder, into RecyclerView rows. A
 * footer row is added once the list holds at least PAGE_SIZE users. getItemCount, getItemViewType
 * and getItem all depend on that same threshold. createHolder picks a FooterViewHolder or a
 * MasterHolder from the view type.
 */
package org.dralador.market.ui.presenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

import org.dralador.market.ui.base.IAdapterBinder;
import org.dralador.market.ui.base.SimpleRecyclerAdapter;
import org.dralador.market.ui.base.SimpleRecyclerViewHolder;
import org.dralador.market.ui.model.bean.v2.ShowOffUserData;

/**
 * 大师榜列表适配器
 */
public class MasterListAdapter extends SimpleRecyclerAdapter {

	public static final int TYPE_ITEM = 1;
	public static final int TYPE_FOOTER = 2;
	/**
	 * At 12 or more users, one extra row is counted for the footer; shorter lists have no footer.
	 */
	private static final int PAGE_SIZE = 12;

	String loadMoreText = "加载更多";

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	public MasterListAdapter(MasterListBinder binder) {
		super(binder);
	}

	@Override
	public Object getItem(int type, int positionInSection) {
		Object object = null;
		switch (type) {
			case TYPE_ITEM:
				object = getAdapterProvider().getUsers().get(positionInSection);
				break;
			case TYPE_FOOTER:
				// The footer's item is the end-page flag boxed as a Boolean, not a user.
				object = getAdapterProvider().isEndPage();
				break;
		}
		return object;
	}

	@Override
	public int getItemViewType(int position) {
		int type;
		// The last position is the footer only when the count included it. With 12 users
		// getItemCount returns 13 and position 12 is the footer; with 11 users, positions 0 to 10
		// are all items.
		if (getAdapterProvider().getUsers().size() >= PAGE_SIZE && position == getItemCount() - 1) {
			type = TYPE_FOOTER;
		} else {
			type = TYPE_ITEM;
		}
		return type;
	}

	@Override
	public int getItemCount() {
		int count = 0;
		// A null user list yields zero rows instead of failing.
		if (getAdapterProvider().getUsers() != null) {
			count = getAdapterProvider().getUsers().size();
			if (count >= PAGE_SIZE) {
				count += 1; //增加的数量为是否显示footer，footer为一个item
			}
		}
		return count;
	}

	public SimpleRecyclerViewHolder createHolder(ViewGroup parent, int viewType) {
		if (viewType == TYPE_FOOTER) {
			return new FooterViewHolder(parent);
		} else {
			// Every master row shares the one listener taken from the binder.
			return new MasterHolder(parent, getAdapterProvider().getListener());
		}
	}

	private MasterListBinder getAdapterProvider() {
		return (MasterListBinder) this.adapterBinder;
	}

	public void setLoadMoreText(String loadMoreText) {
		this.loadMoreText = loadMoreText;
	}

	public interface MasterListBinder extends IAdapterBinder {

		List<ShowOffUserData> getUsers();

		MasterHolder.OnMasterListener getListener();

		boolean isEndPage();
	}
}
