/*
 * Checks how AccountConfigurer loads account and SSO settings from a properties file and reloads
 * them. startContext and writeProperties are also used by AccountUtilsTest. The first registers
 * the configurer as a Spring bean with init and shutdown as lifecycle methods. The second writes
 * key=value lines and returns the file: URI that serves as the location. The test reloads through
 * init with a servlet context, first without and then with an AccountConfigLocation parameter, and
 * finally points the configurer at a file that does not exist.
 */
package com.evrarex.sso.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evrarex.sso.AccountConfig;
import com.evrarex.sso.SSOHelper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.context.support.GenericApplicationContext;
import org.springframework.mock.web.MockServletContext;

public class AccountConfigurerTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** 以 Spring bean 声明 AccountConfigurer（init-method init，destroy-method shutdown） */
	public static GenericApplicationContext startContext(String location) {
		GenericApplicationContext context = new GenericApplicationContext();
		context.registerBean(AccountConfigurer.class, () -> new AccountConfigurer(location), bd -> {
			bd.setInitMethodName("init");
			bd.setDestroyMethodName("shutdown");
		});
		// refresh creates the bean and calls init, so the settings are loaded by the time
		// startContext returns.
		context.refresh();
		return context;
	}

	/** 写入配置文件，返回其 file: 地址 */
	public static String writeProperties(File file, String... lines) throws Exception {
		Files.write(file.toPath(), Arrays.asList(lines), StandardCharsets.UTF_8);
		return file.toURI().toString();
	}

	@Test
	public void loadsThroughSpringContextAndServletContext() throws Exception {
		File first = folder.newFile();
		GenericApplicationContext context = startContext(writeProperties(first,
				"account.us.save.url=http://center/userspace", "account.user.save.url=http://center/user",
				"account.user.getPartners.url=http://center/partners",
				"account.user.getContactPage.url=http://center/contact", "sso.app.name=shop"));
		assertEquals("http://center/userspace", AccountConfig.getSpaceSaveUrl());
		assertEquals("http://center/user", AccountConfig.getUserSaveUrl());
		assertEquals("http://center/partners", AccountConfig.getEnPartnersUrl());
		assertEquals("http://center/contact", AccountConfig.getContactPageUrl());
		assertEquals("shop", SSOHelper.getSSOService().getConfig().getAppName());

		AccountConfigurer configurer = context.getBean(AccountConfigurer.class);
		writeProperties(first, "account.us.save.url=http://center/reloaded");
		// With no init parameter in the servlet context, init is expected to read the rewritten
		// file again from the original location.
		configurer.init(new MockServletContext());
		assertEquals("http://center/reloaded", AccountConfig.getSpaceSaveUrl());

		MockServletContext servletContext = new MockServletContext();
		servletContext.addInitParameter("AccountConfigLocation",
				writeProperties(folder.newFile(), "account.us.save.url=http://other/userspace"));
		// An AccountConfigLocation parameter is expected to take over, and keys absent from that
		// file become null rather than keeping earlier values.
		configurer.init(servletContext);
		assertEquals("http://other/userspace", AccountConfig.getSpaceSaveUrl());
		assertNull(AccountConfig.getUserSaveUrl());

		configurer.setConfigPath(new File(folder.getRoot(), "missing.properties").toURI().toString());
		// A missing file is expected to leave the previous settings in place, neither clearing
		// them nor throwing.
		configurer.init();
		assertEquals("http://other/userspace", AccountConfig.getSpaceSaveUrl());
		context.close();
	}
}
