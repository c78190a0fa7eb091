/*
 * Account-centre constants plus static getters that look up URL settings by fixed property key on
 * the configuration instance obtained through SSOConfig's getInstance.
 */
package com.evrarex.sso;

public class AccountConfig extends SSOConfig {
	/** 帐号中心地址 */
	public final static String ACCOUNT_CENTER = "sso";
	/** 默认空间ID */
	public final static String DEFAULT_SPACE_ID="-1";
	
	/** 企业账套保存路径 */
	public static String getSpaceSaveUrl() {
		// Nothing is cached in this class; each getter returns whatever getProperty gives for its
		// key, with no fallback of its own.
		return getInstance().getProperty("account.us.save.url");
	}
	
	/** 个人账套保存路径 */
	public static String getUserSaveUrl() {
		return getInstance().getProperty("account.user.save.url");
	}
	
	/** 获取合作伙伴路径 */
	public static String getEnPartnersUrl() {
		return getInstance().getProperty("account.user.getPartners.url");
	}
	
	/** 通讯录路径 */
	public static String getContactPageUrl() {
		return getInstance().getProperty("account.user.getContactPage.url");
	}
}
