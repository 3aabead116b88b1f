/*
 * Builds the network-only POST that registers an account from a mobile number, nickname, password,
 * verification code and invite code. build wraps this builder in a single-object request.
 */
package org.dralador.market.ui.model.request;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.support.utils.CharacterUtils;
import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

public class RegisterRequestBuilder extends BaseRevisionRequestBuilder {

	public RegisterRequestBuilder(String mobilePhone, String nickname, String pwd,
			String verifyCode, String inviteCode) {
		super(Request.POST, "http://203.0.113.10/api/v1/login/register", IRequest.NETWORK_ONLY);
		
		// The password is replaced by its CharacterUtils.encode result before it is put, so pwd
		// never carries the raw argument.
		pwd = CharacterUtils.encode(pwd);
		
		this.putParam("nickname", nickname);
		this.putParam("mobile_phone", mobilePhone);
		this.putParam("pwd", pwd);
		this.putParam("invite_code", inviteCode);
		// The verifyCode argument is sent under the key code, not verify_code.
		this.putParam("code", verifyCode);
	}
	
	@Override
	public IRequest build() {
		return new SimpleObjectRequest<>(this);
	}


}
