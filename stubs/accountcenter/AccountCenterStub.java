/*
 * Stand-in for the account center that AccountUtils talks to (the real server can't be had here):
 * a plain in-memory HTTP server on 127.0.0.1 that stores and returns what it is sent, answering only
 * the requests AccountUtils makes.
 */
package accountcenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evrarex.sso.core.Status;
import com.evrarex.sso.entity.ApplyUserSpaceView;
import com.evrarex.sso.entity.PartnershipRecordView;
import com.evrarex.sso.entity.RequestStatus;
import com.evrarex.sso.entity.UserSpaceView;
import com.evrarex.sso.entity.UserView;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class AccountCenterStub {
	private final Map<Long, UserView> users = new LinkedHashMap<>();
	private final Map<Long, UserSpaceView> spaces = new LinkedHashMap<>();
	private final Map<Long, Set<Long>> members = new LinkedHashMap<>();
	private final Map<Long, Set<String>> apps = new LinkedHashMap<>();
	private final Map<Long, ApplyUserSpaceView> applies = new LinkedHashMap<>();
	private final Map<Long, PartnershipRecordView> records = new LinkedHashMap<>();
	private final Map<String, Long> tokens = new LinkedHashMap<>();
	private long nextId = 1;

	/** Starts the stand-in on 127.0.0.1:port (0 picks a free port). */
	public static HttpServer start(int port) throws IOException {
		AccountCenterStub center = new AccountCenterStub();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", center::handle);
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args.length > 0 ? args[0] : "8090"));
		System.out.println("account center stand-in on http://127.0.0.1:" + server.getAddress().getPort());
	}

	/** A reply that is not a wrapped failure: HTTP 404 with a plain-text message. */
	private static class NotFound extends RuntimeException {
		NotFound(String message) {
			super(message);
		}
	}

	/** A wrapped failure: {"success":false,"errMsg":...}. */
	private static class Failure extends RuntimeException {
		Failure(String message) {
			super(message);
		}
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		int code = 200;
		String body;
		try {
			JSONObject form = params(exchange);
			String path = exchange.getRequestURI().getPath();
			String route = path.matches("/(userspace|user|partners)") ? path + "?" + form.getString("_operate") : path;
			body = answer(route, form);
		} catch (Failure e) {
			body = new JSONObject().fluentPut("success", false).fluentPut("errMsg", e.getMessage()).toJSONString();
		} catch (NotFound e) {
			code = 404;
			body = e.getMessage();
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(code, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private String answer(String route, JSONObject form) {
		switch (route) {
		case "/userspace?bind":
			apps.get(space(form.getLong("spaceUU")).getSpaceUU()).add(form.getString("appId"));
			return wrapped(null);
		case "/userspace?unbind":
			apps.get(space(form.getLong("spaceUU")).getSpaceUU()).remove(form.getString("appId"));
			return wrapped(null);
		case "/userspace/register/other": {
			UserSpaceView space = form.toJavaObject(UserSpaceView.class);
			checkFree(space.getSpaceName(), space.getBusinessCode());
			UserView admin = storeUser(form.toJavaObject(UserView.class), nextId++);
			space.setAdminUU(admin.getUserUU());
			storeSpace(space).add(admin.getUserUU());
			apps.get(space.getSpaceUU()).add(form.getString("appId"));
			return wrapped(space);
		}
		case "/userspace?registerBranchAccount": {
			UserSpaceView space = JSON.parseObject(form.getString("detail"), UserSpaceView.class);
			Set<Long> spaceMembers = storeSpace(space);
			for (UserView user : JSON.parseArray(form.getString("userInfos"), UserView.class)) {
				spaceMembers.add(storeUser(user, nextId++).getUserUU());
			}
			return JSON.toJSONString(space);
		}
		case "/userspace/info/spaceUU":
			return wrapped(spaces.get(form.getLong("spaceUU")));
		case "/userspace/info/name":
			return wrapped(findSpace(s -> same(form.getString("name"), s.getSpaceName())));
		case "/userspace/info/businessCode":
			return wrapped(findSpace(s -> same(form.getString("businessCode"), s.getBusinessCode())));
		case "/userspace?findAll": {
			List<UserSpaceView> found = new ArrayList<>();
			for (String id : form.getString("ids").split(",")) {
				found.add(space(Long.valueOf(id.trim())));
			}
			return JSON.toJSONString(found);
		}
		case "/userspace?getUserSpaces": {
			String keyword = form.getString("keyword");
			return JSON.toJSONString(page(spaces.values().stream()
					.filter(s -> keyword == null || contains(s.getSpaceName(), keyword)).collect(Collectors.toList()),
					form.getIntValue("pageNumber"), form.getIntValue("pageSize")));
		}
		case "/userspace/checkSpaceName":
			checkFree(form.getString("spaceName"), null);
			return wrapped(null);
		case "/userspace/checkBusinessCode":
			checkFree(null, form.getString("businessCode"));
			return wrapped(null);
		case "/userspace?validName":
			return String.valueOf(findSpace(s -> same(form.getString("name"), s.getSpaceName())) == null);
		case "/userspace?validBusinessCode":
			return String.valueOf(findSpace(s -> same(form.getString("businessCode"), s.getBusinessCode())) == null);
		case "/userspace/apply/count": {
			Map<String, Integer> count = new TreeMap<>();
			for (ApplyUserSpaceView apply : applies.values()) {
				if (apply.getSpaceUU().equals(form.getLong("spaceUU"))) {
					count.merge(String.valueOf(apply.getStatus()), 1, Integer::sum);
				}
			}
			return wrapped(count);
		}
		case "/userspace/apply/info/mall": {
			Long spaceUU = form.getLong("speaceUU");
			Integer status = form.getInteger("status");
			String keyword = form.getString("keyword");
			return wrapped(page(applies.values().stream().filter(a -> a.getSpaceUU().equals(spaceUU))
					.filter(a -> status == null || a.getStatus() == status)
					.map(this::filled)
					.filter(a -> keyword == null || contains(a.getUser().getVipName(), keyword)
							|| contains(a.getUser().getMobile(), keyword))
					.collect(Collectors.toList()), form.getIntValue("page"), form.getIntValue("size")));
		}
		case "/userspace/audit/apply": {
			ApplyUserSpaceView apply = applies.get(form.getLong("id"));
			if (apply == null) {
				throw new NotFound("no application " + form.getLong("id"));
			}
			apply.setStatus(form.getIntValue("status"));
			apply.setProcessTime(new Date());
			if (apply.getStatus() == Status.AGREE.getCode()) {
				members.get(apply.getSpaceUU()).add(apply.getUserUU());
			}
			return wrapped(apply.getStatus());
		}
		case "/user?bind":
			membersOf(form.getLong("spaceUU")).add(user(form.getLong("userUU")).getUserUU());
			return wrapped(null);
		case "/user?unbind":
			membersOf(form.getLong("spaceUU")).remove(user(form.getLong("userUU")).getUserUU());
			return wrapped(null);
		case "/user?add": {
			Set<Long> spaceMembers = membersOf(form.getLong("spaceUU"));
			UserView user = form.toJavaObject(UserView.class);
			if (findUser(u -> same(user.getMobile(), u.getMobile())) != null) {
				throw new Failure("mobile " + user.getMobile() + " is in use");
			}
			spaceMembers.add(storeUser(user, nextId++).getUserUU());
			return wrapped(user);
		}
		case "/user?save": {
			UserView user = form.toJavaObject(UserView.class);
			storeUser(user, user.getUserUU() != null ? user.getUserUU() : nextId++);
			Set<Long> spaceMembers = members.get(form.getLong("spaceDialectUID"));
			if (spaceMembers != null) {
				spaceMembers.add(user.getUserUU());
			}
			return wrapped(new UserView[] { user });
		}
		case "/user?fuzzyCheck":
			checkPassword(form);
			return wrapped(null);
		case "/user?getToken":
			return wrapped(newToken(checkPassword(form).getUserUU()));
		case "/user/getToken": {
			Long userUU = form.getLong("userUU");
			if (!membersOf(form.getLong("spaceUU")).contains(userUU)) {
				throw new Failure("user " + userUU + " is not a member");
			}
			return wrapped(newToken(userUU));
		}
		case "/user/getUserByToken": {
			Long userUU = tokens.get(form.getString("token"));
			if (userUU == null) {
				throw new Failure("unknown token");
			}
			return wrapped(users.get(userUU));
		}
		case "/user/info":
			return wrapped(users.get(form.getLong("userUU")));
		case "/user/info/mobile":
			return wrapped(findUser(u -> same(form.getString("mobile"), u.getMobile())));
		case "/user/find/member":
			return wrapped(page(membersOf(form.getLong("spaceUU")).stream().map(users::get)
					.collect(Collectors.toList()), form.getIntValue("page"), form.getIntValue("size")));
		case "/user/apply/bind": {
			Long userUU = user(form.getLong("userUU")).getUserUU();
			Long spaceUU = space(form.getLong("spaceUU")).getSpaceUU();
			if (members.get(spaceUU).contains(userUU)) {
				throw new Failure("user " + userUU + " is already a member");
			}
			ApplyUserSpaceView apply = new ApplyUserSpaceView();
			apply.setId(nextId++);
			apply.setUserUU(userUU);
			apply.setSpaceUU(spaceUU);
			apply.setStatus(Status.UNAUDIT.getCode());
			apply.setSubmitDate(new Date());
			applies.put(apply.getId(), apply);
			return wrapped(null);
		}
		case "/user/apply/info": {
			Long userUU = form.getLong("userUU");
			return wrapped(page(applies.values().stream().filter(a -> a.getUserUU().equals(userUU)).map(this::filled)
					.collect(Collectors.toList()), form.getIntValue("page"), form.getIntValue("size")));
		}
		case "/partners?addPartner":
			return JSON.toJSONString(storeRecord(form.toJavaObject(PartnershipRecordView.class)));
		case "/partners?invitation":
			return JSON.toJSONString(storeRecord(JSON.parseObject(form.getString("jsonStr"), PartnershipRecordView.class)));
		case "/partners?synchronizePartner": {
			PartnershipRecordView record = record(form.getLong("id"));
			JSONObject merged = (JSONObject) JSON.toJSON(record);
			merged.putAll(form);
			records.put(record.getId(), merged.toJavaObject(PartnershipRecordView.class));
			return JSON.toJSONString(records.get(record.getId()));
		}
		case "/partners?getRequestStatus": {
			RequestStatus status = new RequestStatus();
			status.setCustBusinessCode(form.getString("custBusinessCode"));
			status.setVendBusinessCode(form.getString("vendBusinessCode"));
			status.setStatusCode(0);
			for (PartnershipRecordView record : records.values()) {
				if (same(status.getCustBusinessCode(), record.getCustBusinessCode())
						&& same(status.getVendBusinessCode(), record.getVendBusinessCode())) {
					status.setCustUU(record.getCustUU());
					status.setVendUU(record.getVendUU());
					status.setStatusCode(record.getStatusCode());
				}
			}
			return JSON.toJSONString(status);
		}
		case "/partners?getAllRequest": {
			String code = form.getString("businessCode");
			Integer statusCode = form.getInteger("statusCode");
			String keyword = form.getString("keyword");
			return wrapped(page(records.values().stream()
					.filter(r -> same(code, r.getCustBusinessCode()) || same(code, r.getVendBusinessCode()))
					.filter(r -> statusCode == null || statusCode.equals(r.getStatusCode()))
					.filter(r -> keyword == null || contains(r.getCustBusinessCode(), keyword)
							|| contains(r.getVendBusinessCode(), keyword))
					.collect(Collectors.toList()), form.getIntValue("pageNumber"), form.getIntValue("pageSize")));
		}
		case "/partners?getRequestTodo":
			return String.valueOf(records.values().stream().filter(r -> same(form.getString("businessCode"),
					r.getVendBusinessCode()) && Integer.valueOf(1).equals(r.getStatusCode())).count());
		case "/partners?acceptRequest":
			return JSON.toJSONString(answerRequest(form, 2));
		case "/partners?rejectRequest": {
			PartnershipRecordView record = answerRequest(form, 3);
			record.setReason(form.getString("reason"));
			return JSON.toJSONString(record);
		}
		default:
			throw new NotFound("no such request: " + route);
		}
	}

	private static JSONObject params(HttpExchange exchange) throws IOException {
		JSONObject form = new JSONObject();
		String query = exchange.getRequestURI().getRawQuery();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		try (InputStream in = exchange.getRequestBody()) {
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
		}
		for (String text : new String[] { query, body.toString("UTF-8") }) {
			if (text != null && !text.isEmpty()) {
				for (String pair : text.split("&")) {
					int eq = pair.indexOf('=');
					form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		return form;
	}

	private static String wrapped(Object content) {
		return new JSONObject().fluentPut("success", true).fluentPut("content", content).toJSONString();
	}

	private static <T> JSONObject page(List<T> items, int number, int size) {
		int from = Math.min(items.size(), Math.max(0, (number - 1) * size));
		return new JSONObject().fluentPut("content", items.subList(from, Math.min(items.size(), from + size)))
				.fluentPut("number", number).fluentPut("size", size).fluentPut("totalElements", items.size());
	}

	private static boolean same(String given, String stored) {
		return given != null && given.equals(stored);
	}

	private static boolean contains(String value, String keyword) {
		return value != null && value.contains(keyword);
	}

	private UserSpaceView space(Long spaceUU) {
		UserSpaceView space = spaces.get(spaceUU);
		if (space == null) {
			throw new NotFound("no space " + spaceUU);
		}
		return space;
	}

	private Set<Long> membersOf(Long spaceUU) {
		return members.get(space(spaceUU).getSpaceUU());
	}

	private UserView user(Long userUU) {
		UserView user = users.get(userUU);
		if (user == null) {
			throw new NotFound("no user " + userUU);
		}
		return user;
	}

	private PartnershipRecordView record(Long id) {
		PartnershipRecordView record = records.get(id);
		if (record == null) {
			throw new NotFound("no partnership record " + id);
		}
		return record;
	}

	private UserSpaceView findSpace(Predicate<UserSpaceView> test) {
		return spaces.values().stream().filter(test).findFirst().orElse(null);
	}

	private UserView findUser(Predicate<UserView> test) {
		return users.values().stream().filter(test).findFirst().orElse(null);
	}

	private void checkFree(String spaceName, String businessCode) {
		if (findSpace(s -> same(spaceName, s.getSpaceName())) != null) {
			throw new Failure("space name " + spaceName + " is taken");
		}
		if (findSpace(s -> same(businessCode, s.getBusinessCode())) != null) {
			throw new Failure("business code " + businessCode + " is taken");
		}
	}

	/** Stores a new space and returns its member set. */
	private Set<Long> storeSpace(UserSpaceView space) {
		space.setSpaceUU(nextId++);
		spaces.put(space.getSpaceUU(), space);
		apps.put(space.getSpaceUU(), new LinkedHashSet<>());
		members.put(space.getSpaceUU(), new LinkedHashSet<>());
		return members.get(space.getSpaceUU());
	}

	private UserView storeUser(UserView user, long userUU) {
		user.setUserUU(userUU);
		users.put(userUU, user);
		return user;
	}

	private PartnershipRecordView storeRecord(PartnershipRecordView record) {
		record.setId(nextId++);
		if (record.getStatusCode() == null) {
			record.setStatusCode(1);
		}
		records.put(record.getId(), record);
		return record;
	}

	private UserView checkPassword(JSONObject form) {
		UserView given = form.toJavaObject(UserView.class);
		UserView user = findUser(u -> (same(given.getMobile(), u.getMobile()) || same(given.getEmail(), u.getEmail())
				|| same(given.getVipName(), u.getVipName())) && same(given.getPassword(), u.getPassword()));
		if (user == null) {
			throw new Failure("wrong account or password");
		}
		return user;
	}

	private String newToken(Long userUU) {
		String token = UUID.randomUUID().toString();
		tokens.put(token, userUU);
		return token;
	}

	private ApplyUserSpaceView filled(ApplyUserSpaceView apply) {
		apply.setUser(users.get(apply.getUserUU()));
		apply.setUserspace(spaces.get(apply.getSpaceUU()));
		return apply;
	}

	private PartnershipRecordView answerRequest(JSONObject form, int statusCode) {
		PartnershipRecordView record = record(form.getLong("id"));
		record.setStatusCode(statusCode);
		record.setVendUserTel(form.getString("vendUserTel"));
		record.setAppId(form.getString("appId"));
		return record;
	}
}
