package org.dralador.market.ui.model.request;

import android.text.TextUtils;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

public class PersonalBindRequestBuilder extends BaseRevisionRequestBuilder{

    public PersonalBindRequestBuilder(String type, String user, String uid, String cookie) {
        super(1, "http://www.shop.example/json/bind_fix.php", 2);

        this.putParam("type", type);
        this.putParam("user", user);
        this.putParam("uid", uid);

        if (!TextUtils.isEmpty(cookie)) {
            this.putHeader("Cookie", cookie);
        }


    }
    @Override
    public IRequest build() {
        return new SimpleObjectRequest<>(this);
    }

}
