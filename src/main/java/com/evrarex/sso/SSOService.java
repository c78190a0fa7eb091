/*
 * Gives access to the shared SSOConfig instance and keeps no state of its own.
 */
package com.evrarex.sso;

/**
 * 单点登录服务
 */
public class SSOService {

	public SSOConfig getConfig() {
		return SSOConfig.getInstance();
	}
}
