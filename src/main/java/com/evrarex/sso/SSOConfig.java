/*
 * Serves lookups from one static Properties table that initProperties replaces; getAppName reads
 * the sso.app.name key.
 */
package com.evrarex.sso;

import java.util.Properties;

/**
 * 单点登录配置；所有实例共用同一份属性，任一实例 initProperties 后 getInstance() 即可读到
 */
public class SSOConfig {
	private static final SSOConfig instance = new SSOConfig();

	private static Properties properties = new Properties();

	public static SSOConfig getInstance() {
		return instance;
	}

	/** 载入配置属性 */
	public void initProperties(Properties prop) {
		// The table is swapped, not copied, so later edits to prop show through.
		properties = prop;
	}

	/** 读取配置属性，不存在时返回 null */
	public String getProperty(String key) {
		return properties.getProperty(key);
	}

	/** 应用ID */
	public String getAppName() {
		return getProperty("sso.app.name");
	}
}
