/*
 * Drives AccountUtils end to end against a local account center started from AccountCenterStub on
 * a free port. startCenter points the service URLs at that server through a Spring context holding
 * an AccountConfigurer. configure runs its init again before each test, so a test that loads
 * another configuration does not leave later tests without URLs. The server's state lives for the
 * whole class and is shared by all tests, so each test registers its own spaces and users, with
 * serial keeping names, codes and mobiles apart. Results are checked through AccountUtils lookups
 * rather than by reading the server.
 */
package com.evrarex.sso.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evrarex.sso.entity.ApplyUserSpaceView;
import com.evrarex.sso.entity.PartnershipRecordView;
import com.evrarex.sso.entity.UserSpaceView;
import com.evrarex.sso.entity.UserView;
import com.evrarex.sso.support.Page;
import com.evrarex.sso.web.AccountConfigurer;
import com.evrarex.sso.web.AccountConfigurerTest;
import com.sun.net.httpserver.HttpServer;

import accountcenter.AccountCenterStub;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.context.support.GenericApplicationContext;

public class AccountUtilsTest {
	/**
	 * As a class rule the folder outlives each test, so the properties file written in startCenter
	 * is still there when configure's init reads it again.
	 */
	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	private static HttpServer center;

	private static String base;

	private static GenericApplicationContext context;

	/**
	 * Counter behind every generated mobile, password, space name and business code; it only
	 * grows, so values stay distinct whatever order the tests run in.
	 */
	private static int serial;

	@BeforeClass
	public static void startCenter() throws Exception {
		// Port 0 lets the server take any free port, read back from its address to build base.
		center = AccountCenterStub.start(0);
		base = "http://127.0.0.1:" + center.getAddress().getPort();
		// Each service URL key points at a path on the local server, and sso.app.name sets the app
		// name shop used by the partnership calls.
		context = AccountConfigurerTest.startContext(AccountConfigurerTest.writeProperties(folder.newFile(),
				"account.us.save.url=" + base + "/userspace", "account.user.save.url=" + base + "/user",
				"account.user.getPartners.url=" + base + "/partners",
				"account.user.getContactPage.url=" + base + "/contact", "sso.app.name=shop"));
	}

	@Before
	public void configure() {
		context.getBean(AccountConfigurer.class).init();
	}

	@AfterClass
	public static void stopCenter() {
		// Closing the context runs the configurer's destroy method shutdown, as registered by
		// startContext.
		context.close();
		center.stop(0);
	}

	private static UserView newUser(String vipName) {
		UserView user = new UserView();
		user.setVipName(vipName);
		// e.g. when serial reaches 3 the user gets mobile 13900000003 and password secret3; %08d
		// pads to eight digits, so mobiles stay eleven digits long.
		user.setMobile(String.format("139%08d", ++serial));
		user.setPassword("secret" + serial);
		return user;
	}

	/** 注册企业及其管理员 */
	private static UserSpaceView register(UserView admin) throws Exception {
		UserSpaceView space = new UserSpaceView();
		// serial is increased before it is read, so name and code share one number, e.g. Acme7 and
		// BC7.
		space.setSpaceName("Acme" + ++serial);
		space.setBusinessCode("BC" + serial);
		return AccountUtils.register(space, admin);
	}

	private static List<Long> memberUUs(Long spaceUU) throws Exception {
		Page<UserView> page = AccountUtils.findUsersByBusinessCode(spaceUU, 1, 10);
		// Reads only the first page of ten, so the membership checks rely on spaces having no more
		// than ten members.
		return page.getContent().stream().map(UserView::getUserUU).collect(Collectors.toList());
	}

	@Test
	public void bindsAndUnbindsApp() throws Exception {
		UserSpaceView space = register(newUser("Wang"));
		AccountUtils.bindApp(space.getSpaceUU(), "erp");
		AccountUtils.unbindApp(space.getSpaceUU(), "erp");
		// A space UU that was never issued is expected to make bindApp throw.
		assertThrows(Exception.class, () -> AccountUtils.bindApp(-1L, "erp"));
	}

	@Test
	public void managesSpaceMembers() throws Exception {
		UserSpaceView space = register(newUser("Wang"));
		UserView added = AccountUtils.addUser(space.getSpaceUU(), newUser("Lee"));
		assertEquals("Lee", added.getVipName());
		Long otherAdminUU = register(newUser("Zhao")).getAdminUU();
		// This addUser overload binds an existing user by UU, and the expected list fixes the
		// order of joining: admin, added user, then the other admin.
		AccountUtils.addUser(otherAdminUU, space.getSpaceUU());
		assertEquals(Arrays.asList(space.getAdminUU(), added.getUserUU(), otherAdminUU), memberUUs(space.getSpaceUU()));

		AccountUtils.removeUser(added.getUserUU(), space.getSpaceUU());
		assertEquals(Arrays.asList(space.getAdminUU(), otherAdminUU), memberUUs(space.getSpaceUU()));
	}

	@Test
	public void savesUser() throws Exception {
		UserSpaceView space = register(newUser("Wang"));
		// saveUser returns a list; its first entry is expected to carry the saved name and a UU
		// that is now a member of the space.
		List<UserView> saved = AccountUtils.saveUser(newUser("Sun"), space.getSpaceUU());
		assertEquals("Sun", saved.get(0).getVipName());
		assertTrue(memberUUs(space.getSpaceUU()).contains(saved.get(0).getUserUU()));
	}

	@Test
	public void registersEnterpriseAndBranchAccount() throws Exception {
		UserSpaceView space = new UserSpaceView();
		space.setSpaceName("Evrarex");
		space.setBusinessCode("EV-001");
		UserSpaceView registered = AccountUtils.register(space, newUser("Wang"));
		assertEquals("Evrarex", registered.getSpaceName());
		// A freshly registered space is expected to list its admin and nobody else.
		assertEquals(Arrays.asList(registered.getAdminUU()), memberUUs(registered.getSpaceUU()));

		UserSpaceView branch = new UserSpaceView();
		branch.setSpaceName("Evrarex Branch");
		// applyApp takes the space without a business code plus its users and replies with a JSON
		// string, parsed here to get the new space's UU.
		String reply = AccountUtils.applyApp(branch, Arrays.asList(newUser("Qian"), newUser("Zhou")));
		UserSpaceView applied = JSON.parseObject(reply, UserSpaceView.class);
		assertEquals("Evrarex Branch", applied.getSpaceName());
		Page<UserView> members = AccountUtils.findUsersByBusinessCode(applied.getSpaceUU(), 1, 10);
		assertEquals(Arrays.asList("Qian", "Zhou"),
				members.getContent().stream().map(UserView::getVipName).collect(Collectors.toList()));
	}

	@Test
	public void looksUpSpaces() throws Exception {
		UserSpaceView space = register(newUser("Wang"));
		UserSpaceView other = register(newUser("Zhao"));
		assertEquals(space.getSpaceName(), AccountUtils.findBySpaceUU(space.getSpaceUU()).getSpaceName());
		assertEquals(space.getSpaceUU(), AccountUtils.findBySpaceName(space.getSpaceName()).getSpaceUU());
		assertEquals(space.getSpaceUU(), AccountUtils.findByBusinessCode(space.getBusinessCode()).getSpaceUU());
		// An unknown name is expected to give null rather than throw.
		assertNull(AccountUtils.findBySpaceName("nobody"));
		// findAll takes comma-separated UUs, and the result is expected in the order given, here
		// the reverse of registration order.
		List<UserSpaceView> both = AccountUtils.findAll(other.getSpaceUU() + "," + space.getSpaceUU());
		assertEquals(Arrays.asList(other.getSpaceUU(), space.getSpaceUU()),
				both.stream().map(UserSpaceView::getSpaceUU).collect(Collectors.toList()));
		Page<UserSpaceView> found = AccountUtils.getUserSpacesByKeyword(space.getSpaceName(), 1, 10);
		assertEquals(1, found.getTotalElements());
		assertEquals(space.getSpaceUU(), found.getContent().get(0).getSpaceUU());
	}

	@Test
	public void checksNamesAreFree() throws Exception {
		UserSpaceView space = register(newUser("Wang"));
		AccountUtils.checkSpaceName("Free Name");
		AccountUtils.checkBusinessCode("FREE-CODE");
		// A taken business code is expected to make checkBusinessCode throw, while the valid*
		// calls answer with the strings "true" and "false" instead of throwing.
		assertThrows(Exception.class, () -> AccountUtils.checkBusinessCode(space.getBusinessCode()));
		assertEquals("true", AccountUtils.validName("Free Name"));
		assertEquals("false", AccountUtils.validName(space.getSpaceName()));
		assertEquals("false", AccountUtils.validBusinessCode(space.getBusinessCode()));
	}

	@Test
	public void looksUpUsers() throws Exception {
		UserView admin = newUser("Wang");
		UserSpaceView space = register(admin);
		assertEquals("Wang", AccountUtils.findByUserUU(space.getAdminUU()).getVipName());
		assertEquals(space.getAdminUU(), AccountUtils.findUserByMobile(admin.getMobile()).getUserUU());
		// An unknown mobile is expected to give null.
		assertNull(AccountUtils.findUserByMobile("00000000"));
	}

	@Test
	public void checksCredentialsAndIssuesTokens() throws Exception {
		UserView admin = newUser("Wang");
		UserSpaceView space = register(admin);
		UserView login = new UserView();
		login.setMobile(admin.getMobile());
		login.setPassword(admin.getPassword());
		assertTrue(AccountUtils.fuzzyCheckPassword(login));
		// getAccessToken logs in with mobile and password, while getToken below issues one for a
		// user within a space; both tokens are expected to resolve to the admin.
		String token = AccountUtils.getAccessToken(login);
		assertEquals(space.getAdminUU(), AccountUtils.getUserByToken(token).getUserUU());
		token = AccountUtils.getToken(space.getSpaceUU(), space.getAdminUU());
		assertEquals(space.getAdminUU(), AccountUtils.getUserByToken(token).getUserUU());

		login.setPassword("wrong");
		// A wrong password is expected to throw rather than make fuzzyCheckPassword return false,
		// as is an unknown token.
		assertThrows(Exception.class, () -> AccountUtils.fuzzyCheckPassword(login));
		assertThrows(Exception.class, () -> AccountUtils.getUserByToken("unknown"));
	}

	@Test
	public void handlesJoinApplications() throws Exception {
		UserSpaceView space = register(newUser("Wang"));
		UserView applicant = newUser("Lee");
		Long applicantUU = register(applicant).getAdminUU();
		AccountUtils.applyUserSpace(applicantUU, space.getSpaceUU());
		Page<ApplyUserSpaceView> own = AccountUtils.findApplyInfo(applicantUU, 1, 10);
		assertEquals(space.getSpaceName(), own.getContent().get(0).getUserspace().getSpaceName());
		// A fresh application is expected at status 311, and applyCount keys its totals by the
		// status as text, e.g. "311" with 1 after one application.
		assertEquals(311, own.getContent().get(0).getStatus());
		Map<String, Integer> count = AccountUtils.applyCount(space.getSpaceUU());
		assertEquals(1, ((Number) count.get("311")).intValue());

		Page<ApplyUserSpaceView> pending = AccountUtils.findApplyAllToMall(space.getSpaceUU(), 1, 10, 311,
				applicant.getMobile());
		assertEquals(applicantUU, pending.getContent().get(0).getUser().getUserUU());
		// auditApply is expected to return the new status as a string, and auditing with 316 to
		// make the applicant a member.
		assertEquals("316", AccountUtils.auditApply(space.getAdminUU(), pending.getContent().get(0).getId(), 316));
		assertTrue(memberUUs(space.getSpaceUU()).contains(applicantUU));
		// After the audit no application to this space is expected to remain at 311.
		assertEquals(0, AccountUtils.findApplyAllToMall(space.getSpaceUU(), 1, 10, 311, null).getTotalElements());
		// Applying again once a member is expected to throw.
		assertThrows(Exception.class, () -> AccountUtils.applyUserSpace(applicantUU, space.getSpaceUU()));
	}

	@Test
	public void handlesPartnerships() throws Exception {
		PartnershipRecordView record = new PartnershipRecordView();
		record.setCustUU(11L);
		record.setCustBusinessCode("CUST-1");
		record.setVendBusinessCode("VEND-1");
		// addNewRecord replies with JSON from which the assigned id is read; the vendor UU is
		// still unset at this point.
		Long id = JSON.parseObject(AccountUtils.addNewRecord(record)).getLong("id");
		// A new record is expected at status 1 and to count once in the vendor code's to-do total,
		// which comes back as the string "1".
		assertEquals(Integer.valueOf(1), AccountUtils.getStatusByCustUidAndVendUid("CUST-1", "VEND-1").getStatusCode());
		assertEquals("1", AccountUtils.getRequestTodo("VEND-1"));

		record.setId(id);
		record.setVendUU(22L);
		// synchronizeRecord relies on the id set just above; the vendor UU 22 is then expected in
		// the status lookup.
		AccountUtils.synchronizeRecord(record);
		assertEquals(Long.valueOf(22), AccountUtils.getStatusByCustUidAndVendUid("CUST-1", "VEND-1").getVendUU());
		JSONObject accepted = JSON.parseObject(AccountUtils.acceptRequest(id, "13900000000", "shop"));
		assertEquals(2, accepted.getIntValue("statusCode"));
		// The accepted record is expected in the list filtered by status 2, carrying the phone
		// given to acceptRequest.
		Page<PartnershipRecordView> listed = AccountUtils.getAllRequest("VEND-1", 2, "CUST", 1, 10);
		assertEquals(id, listed.getContent().get(0).getId());
		assertEquals("13900000000", listed.getContent().get(0).getVendUserTel());

		// Clearing the id and switching the vendor code makes the invitation a separate record,
		// found below under VEND-2.
		record.setId(null);
		record.setVendBusinessCode("VEND-2");
		AccountUtils.synchroInvitation(JSON.toJSONString(record));
		Long invitationId = AccountUtils.getAllRequest("VEND-2", 1, null, 1, 10).getContent().get(0).getId();
		// The reject reason is expected back in the reply, and the status lookup for that pair is
		// then expected to give 3.
		JSONObject rejected = JSON.parseObject(AccountUtils.rejectRequest(invitationId, "no stock", "139", "shop"));
		assertEquals("no stock", rejected.getString("reason"));
		assertEquals(Integer.valueOf(3), AccountUtils.getStatusByCustUidAndVendUid("CUST-1", "VEND-2").getStatusCode());
	}

	@Test
	public void givesContactPage() throws Exception {
		// The contact page URL is expected to come straight from the
		// account.user.getContactPage.url setting.
		assertEquals(base + "/contact", AccountUtils.redirectContactPage());
	}

	@Test
	public void sendsNothingWhenNotConfigured() throws Exception {
		// Loading a file with only sso.app.name leaves no service URLs, and each call below is
		// then expected to do nothing and give null, an empty list or an empty status instead of
		// failing.
		AccountConfigurerTest.startContext(AccountConfigurerTest.writeProperties(folder.newFile(), "sso.app.name=shop"))
				.close();
		AccountUtils.bindApp(1L, "erp");
		AccountUtils.addUser(1L, 1L);
		assertNull(AccountUtils.findBySpaceUU(1L));
		assertNull(AccountUtils.saveUser(newUser("Sun"), 1L));
		// Even without URLs the status lookup is expected to return an object, only with a null
		// status code.
		assertNull(AccountUtils.getStatusByCustUidAndVendUid("CUST-1", "VEND-1").getStatusCode());
		assertTrue(AccountUtils.findAll("1").isEmpty());
		assertNull(AccountUtils.acceptRequest(1L, "139", "shop"));
		assertNull(AccountUtils.redirectContactPage());
	}

	@Test
	public void failuresEndInExceptionsCarryingTheMessage() throws Exception {
		UserSpaceView space = register(newUser("Wang"));
		// Both a failure reported in a reply body and one for the unknown record -1 are expected
		// to throw with the center's message unchanged.
		Exception wrapped = assertThrows(Exception.class, () -> AccountUtils.checkSpaceName(space.getSpaceName()));
		assertEquals("space name " + space.getSpaceName() + " is taken", wrapped.getMessage());
		Exception http = assertThrows(Exception.class, () -> AccountUtils.acceptRequest(-1L, "139", "shop"));
		assertEquals("no partnership record -1", http.getMessage());
	}
}
