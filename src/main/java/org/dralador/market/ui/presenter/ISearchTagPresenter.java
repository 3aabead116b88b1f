package org.dralador.market.ui.presenter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.presenter.adapter.HistoryKeyWordsAdapter;
import org.dralador.market.ui.view.ISearchTagView;

/**
 * 搜索标签Presenter
 */
public interface ISearchTagPresenter<T extends ISearchTagView> extends IPresenter<T> {
    
    /**
     * 清空历史记录
     */
    void loadHistory();
    
    /**
     * 获取热门标签点击监听器
     * @param position 位置
     * @return 点击监听器
     */
    View.OnClickListener getTagClickListener(int position);
    
    /**
     * 获取清空历史点击监听器
     * @return 点击监听器
     */
    View.OnClickListener getClearClickListener();
    
    /**
     * 获取搜索按钮点击监听器
     * @return 点击监听器
     */
    View.OnClickListener getCancelClickListener();
    
    /**
     * 获取编辑框动作监听器
     * @return 动作监听器
     */
    TextView.OnEditorActionListener getEditorActionListener();
    
    /**
     * 获取下拉项选中建议监听器
     * @return 建议监听器
     */
    AdapterView.OnItemSelectedListener getItemSelectedListener();
    
    /**
     * 获取历史关键字列表
     * @return 关键字列表
     */
    List<String> getKeyWords();
    
    /**
     * 获取历史关键字适配器
     * @return 关键字适配器
     */
    HistoryKeyWordsAdapter getKeyWordsAdapter();
    
    /**
     * 获取建议适配器
     * @return 建议适配器
     */
    ArrayAdapter<String> getSearchTypeAdapter();
}
