/*
 * Loads account settings from a properties file, resolved through the Spring application context,
 * and passes them to the inherited initProperties. The path defaults to account.properties and can
 * be set by constructor or setter. init(ServletContext) can replace it from a servlet init
 * parameter before loading. Any failure to find or read the file is reported, and no settings are
 * applied.
 */
package com.evrarex.sso.web;

import com.evrarex.sso.AccountConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;
import java.util.logging.Logger;

import javax.servlet.ServletContext;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * 帐号配置 
 * 
 */
public class AccountConfigurer extends AccountConfig implements ApplicationContextAware {
	protected static final Logger logger = Logger.getLogger(AccountConfigurer.class.getName());

	private static final String CONFIG_LOCATION_PARAM = "AccountConfigLocation";

	/**
	 * Config file location, default account.properties
	 */
	private String configPath = "account.properties";

	/**
	 * Stays null until Spring calls setApplicationContext, which has to happen before init.
	 */
	private ApplicationContext applicationContext;

	public AccountConfigurer() {

	}

	public AccountConfigurer(String configPath) {
		this.configPath = configPath;
	}

	/**
	 * 初始化帐号配置, config file location taken from the AccountConfigLocation init parameter,
	 * the current location kept when the parameter is absent
	 * 
	 * @param servletContext
	 */
	public void init(ServletContext servletContext) {
		String location = servletContext.getInitParameter(CONFIG_LOCATION_PARAM);
		if (location != null)
			setConfigPath(location);
		init();
	}

	public void init() {
		Properties prop = null;
		try {
			// getFile needs the resource to exist as a file on disk, so a missing file or a
			// resource packed in a jar throws here and goes to the catch.
			File file = getApplicationContext().getResource(getConfigPath()).getFile();
			try (InputStream in = new FileInputStream(file)) {
				prop = loadProperties(in);
			}
		} catch (Exception e) {
			// prop stays null after any exception, so the severe log below runs instead of
			// initProperties.
			e.printStackTrace();
		}
		if (prop != null)
			initProperties(prop);
		else
			logger.severe("Initializing is not available " + CONFIG_LOCATION_PARAM + " on the classpath");
	}

	public void shutdown() {
		logger.info("Uninstalling Account ");
	}

	private Properties loadProperties(InputStream in) {
		Properties p = null;
		try {
			p = new Properties();
			p.load(in);
		} catch (Exception e) {
			// A read error is logged and nothing is returned, so no partial configuration is applied.
			logger.severe(" account read config file error. \n" + e.toString());
			p = null;
		}
		return p;
	}

	public String getConfigPath() {
		return configPath;
	}

	public void setConfigPath(String configPath) {
		this.configPath = configPath;
	}

	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		this.applicationContext = applicationContext;
	}

	public ApplicationContext getApplicationContext() {
		return applicationContext;
	}
}
