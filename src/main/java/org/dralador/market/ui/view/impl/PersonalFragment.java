/*
 * Shows the personal-center tab: the user header, order status counters, and entries for address,
 * collect, show-off, integral task, integral mall and about screens. initContentView sizes the
 * header and registers this fragment as the click listener on every entry. It then creates a
 * PersonalPresenter and attaches itself, and onResume asks that presenter to reload. Clicks go
 * from onClick to one presenter method each, and the presenter answers through the IPersonalView
 * setters and open methods here, which fill text, switch visibility or start another activity. The
 * view fields are filled by PersonalFragment$$ViewBinder and must be bound before initContentView
 * touches them.
 */
package org.dralador.market.ui.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.lanveza.data.request.impl.network.NetworkImageManager;

import org.dralador.market.R;
import org.dralador.market.support.utils.FixedTabHostFragment;
import org.dralador.market.ui.presenter.IPersonalPresenter;
import org.dralador.market.ui.presenter.impl.PersonalPresenter;
import org.dralador.market.ui.utils.TitleViewSetter;
import org.dralador.market.ui.view.IPersonalView;
import org.dralador.market.ui.view.impl.widget.CircleImageView;

/**
 * Desctiption :  个人中心
 */
public class PersonalFragment extends FixedTabHostFragment implements View.OnClickListener, IPersonalView {

    @BindView(R.id.titleView)
    ViewGroup titleView;
    @BindView(R.id.iconLayout)
    View iconLayout;
    @BindView(R.id.userAvatar)
    CircleImageView userAvatar;
    @BindView(R.id.userNameText)
    TextView userNameText;
    @BindView(R.id.userDescText)
    TextView userDescText;
    @BindView(R.id.loginBtn)
    TextView loginBtn;
    @BindView(R.id.addressLayout)
    View addressLayout;
    @BindView(R.id.showOffLayout)
    View showOffLayout;
    @BindView(R.id.aboutLayout)
    View aboutLayout;
    @BindView(R.id.collectLayout)
    View collectLayout;
    @BindView(R.id.allLayout)
    View allLayout;
    @BindView(R.id.paymentText)
    TextView paymentText;
    @BindView(R.id.paymentLayout)
    View paymentLayout;
    @BindView(R.id.deliverText)
    TextView deliverText;
    @BindView(R.id.deliverLayout)
    View deliverLayout;
    @BindView(R.id.receiptText)
    TextView receiptText;
    @BindView(R.id.receiptLayout)
    View receiptLayout;
    @BindView(R.id.refundText)
    TextView refundText;
    @BindView(R.id.refundLayout)
    View refundLayout;

    @BindView(R.id.integralTaskLayout)
    View integralTaskLayout;
    @BindView(R.id.integralMallLayout)
    View integralMallLayout;

    /**
     * Created in initContentView, not in a constructor. onResume, onClick and refreshPersonal all
     * assume that has already run.
     */
    private IPersonalPresenter presenter;

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the presenter reloads each time the fragment returns to the
        // foreground, for example after a login screen closes.
        presenter.refreshPersonal();
    }

    @Override
    public View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false, so the returned view is attached by the caller, and viewGroup
        // only supplies layout parameters for inflation.
        return layoutInflater.inflate(R.layout.fragment_personal, viewGroup, false);
    }

    @Override
    public void initContentView(View view, Bundle savedInstanceState) {
        /** 顶部信息设置 */
        initTitleBar();

        /** 头部设置 */
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The header height keeps a 200 to 750 ratio to the screen width; with a 1080 px width,
        // 1080 * 200 / 750 = 288 px. Multiplying before dividing keeps integer precision.
        int width = dm.widthPixels;
        int height = width * 200 / 750;
        // These params replace any size from the layout XML and are LinearLayout params, so the
        // header's parent is expected to be a LinearLayout.
        iconLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        // A tap anywhere in the header, not just on the avatar image, reaches onAvatarClick
        // through the iconLayout case.
        iconLayout.setOnClickListener(this);

        addressLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        showOffLayout.setOnClickListener(this);
        integralTaskLayout.setOnClickListener(this);
        integralMallLayout.setOnClickListener(this);
        loginBtn.setOnClickListener(this);

        // Only the order layouts are registered; the counter text views inside them are never set
        // as listeners here.
        allLayout.setOnClickListener(this);
        paymentLayout.setOnClickListener(this);
        deliverLayout.setOnClickListener(this);
        receiptLayout.setOnClickListener(this);
        refundLayout.setOnClickListener(this);

        presenter = new PersonalPresenter();
        // attachView comes after all view setup, so any call the presenter makes back into this
        // view during attach finds the fields ready.
        presenter.attachView(this);

    }

    /**
     * 初始化顶部TitleBar
     */
    private void initTitleBar() {
        // Inflated with a null parent, so the layout's root params are not applied;
        // TitleViewSetter places it as the right view, and this fragment handles its clicks in
        // onClick.
        ImageView mImageBtnRight = (ImageView) LayoutInflater.from(getActivity()).inflate(R.layout.view_top_right_img, null, false);
        mImageBtnRight.setImageResource(R.drawable.selector_settings_bg);
        mImageBtnRight.setOnClickListener(this);
        TitleViewSetter.of(titleView)
                .setRightView(mImageBtnRight)
                .setBackgroundResId(R.color.goods_list_bg_color)
                .setText(getString(R.string.personal_center))
                .setTextColor(R.color.goods_list_title_text_color)
                .bind();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; each registered view maps to exactly one presenter call, and ids
        // without a case are ignored.
        switch (v.getId()) {
            // The settings image from initTitleBar arrives under this id; this class never assigns
            // it, so it must come from that image's layout or from the title setter.
            case R.id.topRightView:
                presenter.onSettingsClick();
                break;
            case R.id.loginBtn:
                presenter.onLoginClick();
                break;
            case R.id.addressLayout:
                presenter.onAddressClick();
                break;
            case R.id.showOffLayout:
                presenter.onShowOffClick();
                break;
            case R.id.integralTaskLayout:
                presenter.onIntegralTaskClick();
                break;
            case R.id.integralMallLayout:
                presenter.onIntegralMallClick();
                break;
            case R.id.collectLayout:
                presenter.onCollectClick();
                break;
            case R.id.aboutLayout:
                presenter.onAboutClick();
                break;
            case R.id.iconLayout:
                presenter.onAvatarClick();
                break;
            case R.id.allLayout:
                presenter.onAllOrdersClick();
                break;
            case R.id.paymentLayout:
                presenter.onPaymentOrdersClick();
                break;
            case R.id.deliverLayout:
                presenter.onDeliverOrdersClick();
                break;
            case R.id.receiptLayout:
                presenter.onReceiptOrdersClick();
                break;
            case R.id.refundLayout:
                presenter.onRefundOrdersClick();
                break;
            default:
                break;
        }
    }

    @Override
    public void setPersonalName(String userName) {
        userNameText.setText(userName);
    }

    @Override
    public void setPersonalDesc(String userDesc) {
        userDescText.setText(userDesc);
    }

    @Override
    public void setPersonalAvatar(String iconUrl) {
        // TextUtils.isEmpty is true for both null and an empty string, so either case shows the
        // bundled default avatar without a network request.
        if (TextUtils.isEmpty(iconUrl)) {
            userAvatar.setImageResource(R.mipmap.default_avatar);
        } else {
            // The default avatar is handed to NetworkImageManager as well, together with the URL
            // and the target view.
            NetworkImageManager.getInstance().loadImage(iconUrl, userAvatar, R.mipmap.default_avatar, 200, 200);
        }
    }

    /**
     * Logged-in state: shows avatar, name and description, and hides the login button.
     * showLoginButton is the exact inverse, so keep the same four views in both.
     */
    @Override
    public void showUserInfo() {
        // 用户登录信息
        userAvatar.setVisibility(View.VISIBLE);
        userNameText.setVisibility(View.VISIBLE);
        userDescText.setVisibility(View.VISIBLE);
        loginBtn.setVisibility(View.GONE);
    }

    @Override
    public void showLoginButton() {
        // 登陆按钮
        userAvatar.setVisibility(View.GONE);
        userNameText.setVisibility(View.GONE);
        userDescText.setVisibility(View.GONE);
        loginBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPaymentOrderText(String paymentOrderText) {
        paymentText.setText(paymentOrderText);
    }

    @Override
    public void setDeliverOrderText(String deliverOrderText) {
        deliverText.setText(deliverOrderText);
    }

    @Override
    public void setReceiptOrderText(String receiptOrderText) {
        receiptText.setText(receiptOrderText);
    }

    @Override
    public void setRefundOrderText(String refundOrderText) {
        refundText.setText(refundOrderText);
    }

    @Override
    public void setPaymentOrderVisible(boolean b) {
        // GONE rather than INVISIBLE, so a hidden counter takes no space in its layout; the
        // deliver, receipt and refund variants below follow the same rule.
        if (b) {
            paymentText.setVisibility(View.VISIBLE);
        } else {
            paymentText.setVisibility(View.GONE);
        }
    }

    @Override
    public void setDeliverOrderVisible(boolean b) {
        if (b) {
            deliverText.setVisibility(View.VISIBLE);
        } else {
            deliverText.setVisibility(View.GONE);
        }
    }

    @Override
    public void setReceiptOrderVisible(boolean b) {
        if (b) {
            receiptText.setVisibility(View.VISIBLE);
        } else {
            receiptText.setVisibility(View.GONE);
        }
    }

    @Override
    public void setRefundOrderVisible(boolean b) {
        if (b) {
            refundText.setVisibility(View.VISIBLE);
        } else {
            refundText.setVisibility(View.GONE);
        }
    }

    @Override
    public void openOrderList(Intent intent) {
        // setClass only fixes the target activity and keeps the extras and action the presenter
        // put on the intent.
        intent.setClass(getActivity(), OrderListActivity.class);
        startActivity(intent);
    }

    @Override
    public void openRefundOrderList(Intent intent) {
        intent.setClass(getActivity(), RefundOrderListActivity.class);
        startActivity(intent);
    }

    @Override
    public void openSettings(Intent intent) {
        // As with the order lists, the presenter builds the intent and this method only chooses
        // the target activity.
        intent.setClass(getActivity(), SettingsActivity.class);
        getActivity().startActivity(intent);
    }

    @Override
    public void openAddress() {
        Log.e("Personal", "address");
        getActivity().startActivity(new Intent(getActivity(), AddressActivity.class));
    }

    @Override
    public void openCollect() {
        Log.e("Personal", "collect");
        getActivity().startActivity(new Intent(getActivity(), CollectActivity.class));
    }

    @Override
    public void openShowOffPersonal(String id, boolean fosuc) {
        // activity 传用户 id 和 该用户的性质
        Intent intent = new Intent(getActivity(), ShowOffPersonalActivity.class);
        // The keys user_id and is_master must match what ShowOffPersonalActivity reads; fosuc is
        // passed on unchanged as is_master.
        intent.putExtra("user_id", id);
        intent.putExtra("is_master", fosuc);
        startActivity(intent);
    }

    @Override
    public void openMyComments() {
        getActivity().startActivity(new Intent(getActivity(), MyCommentActivity.class));
    }

    @Override
    public void openLogin() {
        getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    @Override
    public void refreshPersonal() {
        // Delegates to the same presenter call onResume makes, so a reload can be requested
        // without waiting for a resume.
        presenter.refreshPersonal();
    }

    @Override
    public void hidePersonalEmpty() {

    }

    @Override
    public void openScoreCenter() {
        Intent intent = new Intent(getActivity(), IntegralBrowserActivity.class);
        // The page address travels in the html_url extra; openScoreShop uses the same key with a
        // different page.
        intent.putExtra("html_url", "http://203.0.113.10/web_h5/scoreCenter.html");
        startActivity(intent);
    }

    @Override
    public void openScoreShop() {

        Intent intent = new Intent(getActivity(), IntegralBrowserActivity.class);
        intent.putExtra("html_url", "http://203.0.113.10/web_h5/scoreShop.html");
        startActivity(intent);
    }

    @Override
    public void openAboutMe() {
        getActivity().startActivity(new Intent(getActivity(), AboutMeActivity.class));
    }

}
