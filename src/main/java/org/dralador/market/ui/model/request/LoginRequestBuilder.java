/*
 * Describes a POST login request that sends the account, an encoded form of the password, and the
 * caller's type as the act value, wrapped in a SimpleObjectRequest.
 */
package org.dralador.market.ui.model.request;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.support.utils.CharacterUtils;
import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

public class LoginRequestBuilder extends BaseRevisionRequestBuilder {

    public LoginRequestBuilder(String account, String pwd, String type) {
        super(Request.POST, "http://www.shop.example/json/v2/login_fix.php", IRequest.NETWORK_ONLY);

        // the password is transformed before it is sent
        final String passWord = CharacterUtils.encode(pwd);
        // type is sent unchanged as act, so the caller's value selects the action; account goes
        // out as user and the encoded password as pwd.
        putParam("act", type);
        putParam("user", account);
        putParam("pwd", passWord);
    }

    @Override
    public IRequest build() {
        return new SimpleObjectRequest<>(this);
    }

}
