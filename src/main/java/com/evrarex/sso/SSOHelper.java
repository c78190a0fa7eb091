/*
 * Hands out the single SSOService created when this class loads.
 */
package com.evrarex.sso;

/**
 * 单点登录服务入口
 */
public class SSOHelper {
	private static final SSOService service = new SSOService();

	public static SSOService getSSOService() {
		return service;
	}
}
