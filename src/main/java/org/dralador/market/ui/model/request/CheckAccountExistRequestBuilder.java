/*
 * Describes a GET request asking whether an account already exists, choosing both the act value
 * and the field name from the account type.
 */
package org.dralador.market.ui.model.request;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

public class CheckAccountExistRequestBuilder extends BaseRevisionRequestBuilder {
    public CheckAccountExistRequestBuilder(String account, String accountType) {
        super(Request.GET, "http://www.shop.example/json/user_fix.php", IRequest.NETWORK_ONLY);
        // Any accountType other than exactly "mobile", including null, falls to the email check;
        // calling equals on the literal keeps null from throwing.
        if ("mobile".equals(accountType)) {
            putParam("act", "check_mobile");
            putParam("mobile", account);
        } else {
            putParam("act", "check_email");
            putParam("email", account);
        }
    }

    @Override
    public IRequest build() {
        return new SimpleObjectRequest<>(this);
    }
}
