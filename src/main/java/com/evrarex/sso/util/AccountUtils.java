/*
 * Wraps the remote account center's HTTP interface as static calls for managing users, enterprise
 * spaces, join applications and partnership records. Every method except redirectContactPage
 * builds a parameter map, sends one request through HttpUtil and converts the reply. Requests go
 * to one of three base URLs read from AccountConfig on each call (user save URL, space save URL or
 * partners URL), sometimes with a path suffix appended. Most methods check the reply twice: first
 * the HTTP outcome, then a ResultWrap envelope whose content is re-parsed into a view type. The
 * class keeps no state of its own, and a null or empty base URL turns a call into a no-op that
 * returns null, false, an empty list or a blank object.
 */
package com.evrarex.sso.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.evrarex.sso.AccountConfig;
import com.evrarex.sso.ResultWrap;
import com.evrarex.sso.SSOHelper;
import com.evrarex.sso.common.util.HttpUtil;
import com.evrarex.sso.entity.ApplyUserSpaceView;
import com.evrarex.sso.entity.PartnershipRecordView;
import com.evrarex.sso.entity.RequestStatus;
import com.evrarex.sso.entity.UserSpaceView;
import com.evrarex.sso.entity.UserView;
import com.evrarex.sso.support.Page;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.ui.ModelMap;
import org.springframework.util.StringUtils;

/**
 * 帐号操作
 */
public class AccountUtils {
	
	/*************************************************************************************
	****************************************自动注册模块*******************************************
	***************************************************************************************
	 */
	
	public static void unbindApp(Long spaceUU, String appId) throws Exception{
		// Posts _operate=unbind with spaceUU and appId to the space save URL. Spring's
		// StringUtils.isEmpty is true for both null and an empty string, so an unconfigured URL
		// skips the request silently and the caller gets no error.
		String saveUrl = AccountConfig.getSpaceSaveUrl();
		if(!StringUtils.isEmpty(saveUrl)){
			ModelMap formData = new ModelMap();
			formData.put("_operate", "unbind");
			formData.put("spaceUU", spaceUU);
			formData.put("appId", appId);
			HttpUtil.ResponseWrap res = HttpUtil.doPost(saveUrl, formData);
			// First stage of the check: a failed HTTP exchange throws with the raw response body
			// as the message. A successful exchange still has to pass the envelope check below.
			if(!res.isSuccess()){
				throw new Exception(res.getContent());
			}
			// Second stage: the body is decoded as a ResultWrap envelope, and an envelope
			// reporting failure throws its errMsg. A body that is not JSON makes fastjson throw
			// its own parse exception at this line instead.
			ResultWrap result = JSON.parseObject(res.getContent(), ResultWrap.class);
			if(!result.isSuccess()){
				throw new Exception(result.getErrMsg());
			}
		}
	}
	
	/**
	 * Same request as unbindApp except that _operate is bind. Both target the space save URL,
	 * while the user membership calls below use the user save URL.
	 */
	public static void bindApp(Long spaceUU, String appId) throws Exception{
		String saveUrl = AccountConfig.getSpaceSaveUrl();
		if(!StringUtils.isEmpty(saveUrl)){
			ModelMap formData = new ModelMap();
			formData.put("_operate", "bind");
			formData.put("spaceUU", spaceUU);
			formData.put("appId", appId);
			HttpUtil.ResponseWrap res = HttpUtil.doPost(saveUrl, formData);
			if(!res.isSuccess()){
				throw new Exception(res.getContent());
			}
			ResultWrap result = JSON.parseObject(res.getContent(), ResultWrap.class);
			if(!result.isSuccess()){
				throw new Exception(result.getErrMsg());
			}
		}
	}
	
	/**
	 * Detaches a user from a space by posting _operate=unbind to the user save URL. No appId is
	 * sent, unlike addUser(Long, Long).
	 */
	public static void removeUser(Long userUU, Long spaceUU) throws Exception{
		String saveUrl = AccountConfig.getUserSaveUrl();
		if(!StringUtils.isEmpty(saveUrl)){
			ModelMap formData = new ModelMap();
			formData.put("_operate", "unbind");
			formData.put("userUU", userUU);
			formData.put("spaceUU", spaceUU);
			HttpUtil.ResponseWrap res = HttpUtil.doPost(saveUrl, formData);
			if(!res.isSuccess()){
				throw new Exception(res.getContent());
			}
			ResultWrap result = JSON.parseObject(res.getContent(), ResultWrap.class);
			if(!result.isSuccess()){
				throw new Exception(result.getErrMsg());
			}
		}
	}
	
	public static void addUser(Long userUU, Long spaceUU) throws Exception{
		String saveUrl = AccountConfig.getUserSaveUrl();
		if(!StringUtils.isEmpty(saveUrl)){
			ModelMap formData = new ModelMap();
			formData.put("_operate", "bind");
			// The app name is read from the SSO configuration on every call rather than cached, so
			// it follows whatever config the SSO service currently holds.
			formData.put("appId", SSOHelper.getSSOService().getConfig().getAppName());
			formData.put("userUU", userUU);
			formData.put("spaceUU", spaceUU);
			HttpUtil.ResponseWrap res = HttpUtil.doPost(saveUrl, formData);
			if(!res.isSuccess()){
				throw new Exception(res.getContent());
			}
			ResultWrap result = JSON.parseObject(res.getContent(), ResultWrap.class);
			if(!result.isSuccess()){
				throw new Exception(result.getErrMsg());
			}
		}
	}
	
	/**
	 * Creates a user in a space and returns the stored user from the reply. It returns null when
	 * the envelope content is null or the URL is not configured.
	 */
	public static UserView addUser(Long spaceUU, UserView user) throws Exception{
		String saveUrl = AccountConfig.getUserSaveUrl();
		if(!StringUtils.isEmpty(saveUrl)){
			// The JSON round trip flattens every serialized property of the user into form fields.
			// fastjson leaves out null properties by default. The control keys are put afterwards,
			// so they replace any user property with the same name.
			JSONObject formData = JSON.parseObject(JSON.toJSONString(user));
			formData.put("_operate", "add");
			formData.put("appId", SSOHelper.getSSOService().getConfig().getAppName());
			formData.put("spaceUU", spaceUU);
			HttpUtil.ResponseWrap res = HttpUtil.doPost(saveUrl, formData);
			if(!res.isSuccess()){
				throw new Exception(res.getContent());
			}
			ResultWrap result = JSON.parseObject(res.getContent(), ResultWrap.class);
			if(!result.isSuccess()){
				throw new Exception(result.getErrMsg());
			}
			// The envelope content is turned back into text with toString and parsed into the
			// target type. A success envelope with null content yields null, not an exception.
			if(result.getContent()!=null){
				return JSON.parseObject(result.getContent().toString(), UserView.class);
			}
		}
		return null;
	}
	
	/**
	 * 保存用户到帐号中心，返回保存后的用户
	 */
	public static List<UserView> saveUser(UserView user, Object spaceDialectUID) throws Exception{
		// The save URL and app name are both read before the emptiness check, so the SSO config is
		// consulted even when no request is sent.
		String saveUrl = AccountConfig.getUserSaveUrl();
		String appId = SSOHelper.getSSOService().getConfig().getAppName();
		if(!StringUtils.isEmpty(saveUrl)){
			JSONObject formData = new JSONObject();
			// A null user is allowed: the request then carries only _operate, appId and
			// spaceDialectUID.
			if(user!=null){
				formData = JSON.parseObject(JSON.toJSONString(user));
			}
			formData.put("_operate", "save");
			formData.put("appId", appId);
			formData.put("spaceDialectUID", spaceDialectUID);
			HttpUtil.ResponseWrap res = HttpUtil.doPost(saveUrl, formData);
			if(!res.isSuccess()){
				throw new Exception(res.getContent());
			}
			ResultWrap result = JSON.parseObject(res.getContent(), ResultWrap.class);
			if(!result.isSuccess()){
				throw new Exception(result.getErrMsg());
			}
			if(result.getContent()!=null){
				// The reply content is parsed as an array, so one save can return several UserView
				// entries. Null content returns null.
				return JSON.parseArray(result.getContent().toString(), UserView.class);
			}
		}
		return null;
	}

	public static UserSpaceView findByBusinessCode(String businessCode) throws Exception{
		String saveUrl = AccountConfig.getSpaceSaveUrl();
		if(!StringUtils.isEmpty(saveUrl)){
			ModelMap formData = new ModelMap();
			// The suffix is joined by plain string concatenation. A base ending in a slash
			// therefore produces a double slash before info.
			saveUrl +="/info/businessCode";
			formData.put("businessCode", businessCode);
			HttpUtil.ResponseWrap res = HttpUtil.doGet(saveUrl, formData);
			if(!res.isSuccess()){
				throw new Exception(res.getContent());
			}
			ResultWrap result = JSON.parseObject(res.getContent(), ResultWrap.class);
			if(!result.isSuccess()){
				throw new Exception(result.getErrMsg());
			}
			if(result.getContent()!=null){
				return JSON.parseObject(result.getContent().toString(), UserSpaceView.class);
			}
		}
		return null;
	}
	
	/**
	 * 根据企业名称获取企业信息
	 * @param spaceName
	 * @return
	 * @throws Exception
	 */
	public static UserSpaceView findBySpaceName(String spaceName) throws Exception{
		// Same lookup as findByBusinessCode, but it uses the /info/name path and a parameter named
		// name instead of businessCode.
		String saveUrl = AccountConfig.getSpaceSaveUrl();
		if(!StringUtils.isEmpty(saveUrl)){
			ModelMap formData = new ModelMap();
			saveUrl +="/info/name";
			formData.put("name", spaceName);
			HttpUtil.ResponseWrap res = HttpUtil.doGet(saveUrl, formData);
			if(!res.isSuccess()){
				throw new Exception(res.getContent());
			}
			ResultWrap result = JSON.parseObject(res.getContent(), ResultWrap.class);
			if(!result.isSuccess()){
				throw new Exception(result.getErrMsg());
			}
			if(result.getContent()!=null){
				return JSON.parseObject(result.getContent().toString(), UserSpaceView.class);
			}
		}
		return null;
	}

	/**************************************加盟申请**************************************/
	public static void applyUserSpace(Long userUU, Long spaceUU) throws Exception{
		String saveUrl = AccountConfig.getUserSaveUrl();
		if(!StringUtils.isEmpty(saveUrl)){
			ModelMap formData = new ModelMap();
			// Posts to the user save URL plus /apply/bind. Success is signalled only by the
			// absence of an exception.
			saveUrl +="/apply/bind";
			formData.put("userUU", userUU);
			formData.put("spaceUU", spaceUU);
			HttpUtil.ResponseWrap res = HttpUtil.doPost(saveUrl, formData);
			if(!res.isSuccess()){
				throw new Exception(res.getContent());
			}
			ResultWrap result = JSON.parseObject(res.getContent(), ResultWrap.class);
			if(!result.isSuccess()){
				throw new Exception(result.getErrMsg());
			}
		}
	}
	
	public static Page<ApplyUserSpaceView> findApplyInfo(Long userUU, int page, int size) throws Exception{
		String url = AccountConfig.getUserSaveUrl();
		if(!StringUtils.isEmpty(url)){
			// Page and size go to the server as given. Nothing here checks their range or whether
			// numbering starts at zero or one.
			url += "/apply/info";
			ModelMap data = new ModelMap();
			data.put("userUU", userUU);
			data.put("page", page);
			data.put("size", size);
			HttpUtil.ResponseWrap res = HttpUtil.doGet(url, data);
			if(!res.isSuccess()){
				throw new Exception(res.getContent());
			}
			ResultWrap result = JSON.parseObject(res.getContent(), ResultWrap.class);
			if(!result.isSuccess()){
				throw new Exception(result.getErrMsg());
			}
			if(result.getContent()!=null){
				// The anonymous TypeReference subclass keeps the generic argument, so Page
				// elements are built as ApplyUserSpaceView objects rather than generic JSON
				// objects.
				return JSON.parseObject(result.getContent().toString(), new TypeReference<Page<ApplyUserSpaceView>>(){} );
			}
		}
		return null;
	}
	
	/**
	 * 查找申请加盟的数量
	 * @param spaceUU
	 * @return
	 * @throws Exception
	 */
	public static Map<String, Integer> applyCount(Long spaceUU) throws Exception{
		String url = AccountConfig.getSpaceSaveUrl();
		if(!StringUtils.isEmpty(url)){
			url += "/apply/count";
			ModelMap data = new ModelMap();
			data.put("spaceUU", spaceUU);
			HttpUtil.ResponseWrap res = HttpUtil.doGet(url, data);
			if(!res.isSuccess()){
				throw new Exception(res.getContent());
			}
			ResultWrap result = JSON.parseObject(res.getContent(), ResultWrap.class);
			if(!result.isSuccess()){
				throw new Exception(result.getErrMsg());
			}
			if(result.getContent()!=null){
				// The content is parsed into a raw Map and returned under Map<String, Integer>
				// through an unchecked conversion. The value types are whatever fastjson decodes
				// from the JSON, not the declared Integer.
				return JSON.parseObject(result.getContent().toString(), Map.class);
			}
		}
		return null;
	}
	
	/**
	 * 验证公司名称是否存在
	 * @param spaceName
	 * @throws Exception
	 */
	public static void checkSpaceName(String spaceName) throws Exception{
		// No value is returned; the server's verdict arrives only as an exception carrying errMsg.
		// A missing URL makes the check pass without any request.
		String url = AccountConfig.getSpaceSaveUrl();
		if(!StringUtils.isEmpty(url)){
			url += "/checkSpaceName";
			ModelMap data = new ModelMap();
			data.put("spaceName", spaceName);
			HttpUtil.ResponseWrap res = HttpUtil.doGet(url, data);
			if(!res.isSuccess()){
				throw new Exception(res.getContent());
			}
			ResultWrap result = JSON.parseObject(res.getContent(), ResultWrap.class);
			if(!result.isSuccess()){
				throw new Exception(result.getErrMsg());
			}
		}
	}
	
	/**
	 * 验证标识码是否存在
	 * @param businessCode
	 * @throws Exception
	 */
	public static void checkBusinessCode(String businessCode) throws Exception{
		// Works the same way as checkSpaceName, against the /checkBusinessCode path with a
		// businessCode parameter.
		String url = AccountConfig.getSpaceSaveUrl();
		if(!StringUtils.isEmpty(url)){
			url += "/checkBusinessCode";
			ModelMap data = new ModelMap();
			data.put("businessCode", businessCode);
			HttpUtil.ResponseWrap res = HttpUtil.doGet(url, data);
			if(!res.isSuccess()){
				throw new Exception(res.getContent());
			}
			ResultWrap result = JSON.parseObject(res.getContent(), ResultWrap.class);
			if(!result.isSuccess()){
				throw new Exception(result.getErrMsg());
			}
		}
	}
	
	public static UserView findByUserUU(Long userUU) throws Exception{
		// Fetches a user by userUU from the user save URL plus /info. A null envelope content or
		// an unconfigured URL yields null.
		String url = AccountConfig.getUserSaveUrl();
		if(!StringUtils.isEmpty(url)){
			url += "/info";
			ModelMap data = new ModelMap();
			data.put("userUU", userUU);
			HttpUtil.ResponseWrap res = HttpUtil.doGet(url, data);
			if(!res.isSuccess()){
				throw new Exception(res.getContent());
			}
			ResultWrap result = JSON.parseObject(res.getContent(), ResultWrap.class);
			if(!result.isSuccess()){
				throw new Exception(result.getErrMsg());
			}
			if(result.getContent()!=null){
				return JSON.parseObject(result.getContent().toString(), UserView.class);
			}
		}
		return null;
	}
	
	public static UserSpaceView findBySpaceUU(Long spaceUU) throws Exception{
		// Fetches a space by spaceUU from the space save URL plus /info/spaceUU. It returns null
		// in the same cases as the other lookups.
		String url = AccountConfig.getSpaceSaveUrl();
		if(!StringUtils.isEmpty(url)){
			url += "/info/spaceUU";
			ModelMap data = new ModelMap();
			data.put("spaceUU", spaceUU);
			HttpUtil.ResponseWrap res = HttpUtil.doGet(url, data);
			if(!res.isSuccess()){
				throw new Exception(res.getContent());
			}
			ResultWrap result = JSON.parseObject(res.getContent(), ResultWrap.class);
			if(!result.isSuccess()){
				throw new Exception(result.getErrMsg());
			}
			if(result.getContent()!=null){
				return JSON.parseObject(result.getContent().toString(), UserSpaceView.class);
			}
		}
		return null;
	}
	
	/**
	 * 获取申请信息
	 * @param custBusinessCode
	 * @param vendBusinessCode
	 * @return
	 * @throws Exception 
	 */
	public static RequestStatus getStatusByCustUidAndVendUid(String custBusinessCode, String vendBusinessCode) throws Exception {
		String url = AccountConfig.getEnPartnersUrl();
		// Starts from a new, empty RequestStatus, so an unconfigured URL returns a blank object
		// rather than null.
		RequestStatus request = new RequestStatus();
		if(!StringUtils.isEmpty(url)){
			// The ModelMap constructor seeds the first parameter, and each addAttribute call
			// returns the same map, so the chain builds the full query in one expression.
			HttpUtil.ResponseWrap res = HttpUtil.doGet(url, new ModelMap("_operate", "getRequestStatus")
				.addAttribute("vendBusinessCode", vendBusinessCode)
				.addAttribute("custBusinessCode", custBusinessCode));
			
			if(!res.isSuccess()){
				throw new Exception(res.getContent());
			}
			// The body is parsed straight into RequestStatus with no ResultWrap envelope, so a
			// failure the server reports inside the body is not turned into an exception here.
			request = JSON.parseObject(res.getContent(), RequestStatus.class);
		}
		return request;
	}
	
	/**
	 * 验证用户信息
	 * @param user
	 * @return
	 * @throws Exception
	 */
	public static boolean fuzzyCheckPassword(UserView user) throws Exception{
		// Returns true only when both the HTTP and envelope checks pass. A rejected check throws
		// instead of returning false, so false means only that no URL is configured.
		String saveUrl = AccountConfig.getUserSaveUrl();
		if(!StringUtils.isEmpty(saveUrl)){
			JSONObject formData = JSON.parseObject(JSON.toJSONString(user));
			formData.put("_operate", "fuzzyCheck");
			HttpUtil.ResponseWrap res = HttpUtil.doPost(saveUrl, formData);
			if(!res.isSuccess()){
				throw new Exception(res.getContent());
			}
			ResultWrap result = JSON.parseObject(res.getContent(), ResultWrap.class);
			if(!result.isSuccess()){
				throw new Exception(result.getErrMsg());
			}
			return true;
		}
		return false;
	}
	
	public static String getAccessToken(UserView user) throws Exception{
		String saveUrl = AccountConfig.getUserSaveUrl();
		if(!StringUtils.isEmpty(saveUrl)){
			JSONObject formData = JSON.parseObject(JSON.toJSONString(user));
			formData.put("_operate", "getToken");
			// The user's serialized properties travel as GET parameters here, while most calls
			// that send a serialized view use POST.
			HttpUtil.ResponseWrap res = HttpUtil.doGet(saveUrl, formData);
			if(!res.isSuccess()){
				throw new Exception(res.getContent());
			}
			ResultWrap result = JSON.parseObject(res.getContent(), ResultWrap.class);
			if(!result.isSuccess()){
				throw new Exception(result.getErrMsg());
			}
			// Concatenating with an empty string turns a null content into the four-character text
			// null rather than a null reference.
			return result.getContent()+"";
		}
		return null;
	}
	
	/**
	 * 获取所有合作伙伴记录
	 * @param businessCode
	 * @param statusCode
	 * @param keyword
	 * @param pageNumber
	 * @param pageSize
	 * @return
	 * @throws Exception 
	 */
	public static Page<PartnershipRecordView> getAllRequest(String businessCode, Integer statusCode, String keyword, int pageNumber, int pageSize) throws Exception {
		String getUrl = AccountConfig.getEnPartnersUrl();
		if(!StringUtils.isEmpty(getUrl)) {
			// Query parameters for the partner record search: business code, status filter,
			// keyword and the page window, under the getAllRequest operation.
			HttpUtil.ResponseWrap res = HttpUtil.doGet(getUrl, new ModelMap("_operate", "getAllRequest")
				.addAttribute("businessCode", businessCode)
				.addAttribute("statusCode", statusCode)
				.addAttribute("businessCode", businessCode)
				.addAttribute("keyword", keyword)
				.addAttribute("pageNumber", pageNumber)
				.addAttribute("pageSize", pageSize));
			if(!res.isSuccess()) {
				throw new Exception(res.getContent());
			}
			ResultWrap result = JSON.parseObject(res.getContent(), ResultWrap.class);
			if(!result.isSuccess()) {
				throw new Exception(result.getErrMsg());
			}
			if(result.getContent() != null) {
				// The envelope content is parsed with a TypeReference so that the Page elements
				// become PartnershipRecordView objects.
				return JSONObject.parseObject(result.getContent().toString(), new TypeReference<Page<PartnershipRecordView>>() {});
			}
		}
		return null;
	}
	
	/**
	 * 获取企业平台用户联系方式页面的Url
	 * @return
	 * @throws Exception
	 */
	public static String redirectContactPage() throws Exception{
		// No request is made; the configured contact page URL is passed through unchanged,
		// including null.
		return AccountConfig.getContactPageUrl();
	}
	
	/**
	 * 按关键字搜索企业
	 * @param keyword
	 * @param pageNumber
	 * @param pageSize
	 * @return
	 * @throws Exception 
	 */
	public static Page<UserSpaceView> getUserSpacesByKeyword(String keyword, int pageNumber, int pageSize) throws Exception {
		String url = AccountConfig.getSpaceSaveUrl();
		if(!StringUtils.isEmpty(url)) {
			// The keyword search uses the space save URL with _operate=getUserSpaces and the
			// pageNumber and pageSize parameter names.
			HttpUtil.ResponseWrap res = HttpUtil.doGet(url, new ModelMap("_operate", "getUserSpaces")
				.addAttribute("keyword", keyword)
				.addAttribute("pageNumber", pageNumber)
				.addAttribute("pageSize", pageSize));
			if(!res.isSuccess()) {
				throw new Exception(res.getContent());
			}
			// The body is decoded directly as a Page, with no envelope check, so only HTTP-level
			// failures throw.
			return JSON.parseObject(res.getContent(), new TypeReference<Page<UserSpaceView>>() {});
		}
		return null;
	}
	
	/**
	 * 添加新合作伙伴记录
	 * @param record
	 * @return
	 * @throws Exception 
	 */
	public static String addNewRecord(PartnershipRecordView record) throws Exception {
		String url = AccountConfig.getEnPartnersUrl();
		String result = null;
		if(!StringUtils.isEmpty(url)) {
			JSONObject formData = JSON.parseObject(JSON.toJSONString(record));
			formData.put("_operate", "addPartner");
			// The response body is returned whether or not the exchange succeeded, because
			// isSuccess is never checked. Callers must interpret the text themselves.
			HttpUtil.ResponseWrap res = HttpUtil.doPost(url, formData);
			result = res.getContent();
		}
		return result;
	}
	
	/**
	 * 同步至合作伙伴记录
	 * @param record
	 * @return
	 * @throws Exception 
	 */
	public static String synchronizeRecord(PartnershipRecordView record) throws Exception {
		String url = AccountConfig.getEnPartnersUrl();
		String result = null;
		if(!StringUtils.isEmpty(url)) {
			JSONObject formData = JSON.parseObject(JSON.toJSONString(record));
			formData.put("_operate", "synchronizePartner");
			// Same flow as addNewRecord with _operate=synchronizePartner: the body comes back raw,
			// with no HTTP or envelope check.
			HttpUtil.ResponseWrap res = HttpUtil.doPost(url, formData);
			result = res.getContent();
		}
		return result;
	}
	
	/**
	 * 同意企业方合作请求
	 * @param id
	 * @param vendUserTel
	 * @param appId
	 * @return
	 * @throws Exception
	 */
	public static String acceptRequest(Long id, String vendUserTel, String appId) throws Exception {
		String url = AccountConfig.getEnPartnersUrl();
		String result = null;
		if(!StringUtils.isEmpty(url)) {
			// The accept action is sent as a GET carrying the record id, the vendor phone and the
			// app id.
			HttpUtil.ResponseWrap res = HttpUtil.doGet(url, new ModelMap("_operate", "acceptRequest")
					.addAttribute("id", id)
					.addAttribute("vendUserTel", vendUserTel)
					.addAttribute("appId", appId));
			if(!res.isSuccess()) {
				throw new Exception(res.getContent());
			}
			// HTTP failures throw, but the success body is returned as raw text with no envelope
			// parsing.
			result = res.getContent();
		}
		return result;
	}
	
	/**
	 * 拒绝企业方合作请求
	 * @param id
	 * @param reason
	 * @param vendUserTel
	 * @param appId
	 * @return
	 * @throws Exception
	 */
	public static String rejectRequest(Long id, String reason, String vendUserTel, String appId) throws Exception {
		String url = AccountConfig.getEnPartnersUrl();
		String result = null;
		if(!StringUtils.isEmpty(url)) {
			// Same as acceptRequest plus a reason parameter, under the rejectRequest operation.
			HttpUtil.ResponseWrap res = HttpUtil.doGet(url, new ModelMap("_operate", "rejectRequest")
					.addAttribute("id", id)
					.addAttribute("reason", reason)
					.addAttribute("vendUserTel", vendUserTel)
					.addAttribute("appId", appId));
			if(!res.isSuccess()) {
				throw new Exception(res.getContent());
			}
			result = res.getContent();
		}
		return result;	
	}
	
	/**
	 * 查找多个企业
	 * @param ids
	 * @return
	 * @throws Exception
	 */
	public static List<UserSpaceView> findAll(String ids) throws Exception {
		String url = AccountConfig.getSpaceSaveUrl();
		// Starts from an empty list, so an unconfigured URL returns an empty list rather than
		// null.
		List<UserSpaceView> details = new ArrayList<UserSpaceView>();
		if(!StringUtils.isEmpty(url)) {
			// All the ids travel as one string parameter; the separator format is left to the
			// caller and the server.
			HttpUtil.ResponseWrap res = HttpUtil.doGet(url, new ModelMap("_operate", "findAll")
					.addAttribute("ids", ids));
			if(!res.isSuccess()) {
				throw new Exception(res.getContent());
			}
			// The body is parsed as a bare JSON array of spaces, with no envelope.
			details = JSONObject.parseArray(res.getContent(), UserSpaceView.class) ;
		}
		return details;
	}
	
	/**
	 * 获取代办任务数
	 * @param businessCode
	 * @return
	 * @throws Exception
	 */
	public static String getRequestTodo(String businessCode) throws Exception {
		String url = AccountConfig.getEnPartnersUrl();
		String result = null;
		if(!StringUtils.isEmpty(url)) {
			// Returns the raw body of the to-do count request; any parsing into a number is left
			// to the caller.
			HttpUtil.ResponseWrap res = HttpUtil.doGet(url, new ModelMap("_operate", "getRequestTodo")
					.addAttribute("businessCode", businessCode));
			if(!res.isSuccess()) {
				throw new Exception(res.getContent());
			}
			result = res.getContent();
		}
		return result;
	}
	
	/**
	 * 同步邀请合作
	 * @param jsonStr
	 * @throws Exception
	 */
	public static void synchroInvitation(String jsonStr) throws Exception {
		String url = AccountConfig.getEnPartnersUrl();
		if(!StringUtils.isEmpty(url)) {
			// The reply is discarded, so a failed exchange is not reported unless HttpUtil itself
			// throws.
			HttpUtil.doPost(url, new ModelMap("_operate", "invitation")
				.addAttribute("jsonStr", jsonStr));
		}
	}
	
	/**
	 * 验证企业名称
	 * @param name
	 * @return
	 * @throws Exception 
	 */
	public static String validName(String name) throws Exception {
		String result = null;
		String url = AccountConfig.getSpaceSaveUrl();
		if(!StringUtils.isEmpty(url)) {
			// Sends the name under _operate=validName and returns the raw body for the caller to
			// interpret. It also passes a third argument to doGet, unlike most GET calls here.
			HttpUtil.ResponseWrap res = HttpUtil.doGet(url, new ModelMap("_operate", "validName")
					.addAttribute("name", name), 60000);
			if(!res.isSuccess()) {
				throw new Exception(res.getContent());
			}
			result = res.getContent();
		}
		return result;
	}
	
	/**
	 * 验证企业标识
	 * @param businessCode
	 * @return
	 * @throws Exception
	 */
	public static String validBusinessCode(String businessCode) throws Exception {
		String result = null;
		String url = AccountConfig.getSpaceSaveUrl();
		if(!StringUtils.isEmpty(url)) {
			// Same flow as validName, with the businessCode parameter under the validBusinessCode
			// operation.
			HttpUtil.ResponseWrap res = HttpUtil.doGet(url, new ModelMap("_operate", "validBusinessCode")
					.addAttribute("businessCode", businessCode), 60000);
			if(!res.isSuccess()) {
				throw new Exception(res.getContent());
			}
			result = res.getContent();
		}
		return result;
	}
	
	/**
	 * 申请
	 * @param userSpaceDetail
	 * @param users
	 * @return
	 * @throws Exception 
	 */
	public static String applyApp(UserSpaceView userSpaceDetail, List<UserView> users) throws Exception {
		String url = AccountConfig.getSpaceSaveUrl();
		String result = null;
		if(!StringUtils.isEmpty(url)) {
			// JSON.toJSON converts the detail and the user list into fastjson JSON structures
			// before they are added as the detail and userInfos form values.
			HttpUtil.ResponseWrap res = HttpUtil.doPost(url, new ModelMap("_operate", "registerBranchAccount")
					.addAttribute("detail", JSON.toJSON(userSpaceDetail))
					.addAttribute("userInfos", JSON.toJSON(users)));
			if(!res.isSuccess()) {
				throw new Exception(res.getContent());
			}
			result = res.getContent();
		}
		return result;
	}
	
	public static UserSpaceView register(UserSpaceView userSpaceView, UserView admin) throws Exception{
		String url = AccountConfig.getSpaceSaveUrl();
		if(!StringUtils.isEmpty(url)){
			url+="/register/other";
			// Clears admin on the caller's own object before serializing, so the caller sees the
			// change. A null userSpaceView fails at this line.
			userSpaceView.setAdmin(null);
			JSONObject data = JSON.parseObject(JSON.toJSONString(userSpaceView));
			// The admin's properties are merged flat into the space's JSON; on a shared key, the
			// admin's value replaces the space's.
			data.putAll(JSON.parseObject(JSON.toJSONString(admin)));
			// appId is put last, so it overrides any appId that came from either the space or the
			// admin.
			data.put("appId", SSOHelper.getSSOService().getConfig().getAppName());
			HttpUtil.ResponseWrap res = HttpUtil.doPost(url, data);
			if(!res.isSuccess()){
				throw new Exception(res.getContent());
			}
			ResultWrap result = JSON.parseObject(res.getContent(), ResultWrap.class);
			if(!result.isSuccess()){
				throw new Exception(result.getErrMsg());
			}
			// Unlike the lookups, content is dereferenced without a null check, so a success
			// envelope must carry content for this to return.
			return JSON.parseObject(result.getContent().toString(),UserSpaceView.class);
		}
		return null;
	}
	
	public static UserView getUserByToken(String token) throws Exception{
		String url = AccountConfig.getUserSaveUrl();
		if(!StringUtils.isEmpty(url)){
			// Resolves a user from a token via the user save URL plus /getUserByToken; null
			// content yields null.
			url +="/getUserByToken";
			ModelMap data = new ModelMap();
			data.put("token", token);
			HttpUtil.ResponseWrap res = HttpUtil.doGet(url, data);
			if(!res.isSuccess()){
				throw new Exception(res.getContent());
			}
			ResultWrap result = JSON.parseObject(res.getContent(), ResultWrap.class);
			if(!result.isSuccess()){
				throw new Exception(result.getErrMsg());
			}
			if(result.getContent()!=null){
				return JSONObject.parseObject(result.getContent().toString(), UserView.class);
			}
		}
		return null;
	}
	
	public static Page<UserView> findUsersByBusinessCode(Long spaceUU,int pageNumber, int pageSize) throws Exception{
		String url = AccountConfig.getUserSaveUrl();
		if(!StringUtils.isEmpty(url)){
			url +="/find/member";
			// The members query is keyed by spaceUU and the current app name, paged by page and
			// size.
			String appId = SSOHelper.getSSOService().getConfig().getAppName();
			ModelMap data = new ModelMap();
			data.put("spaceUU", spaceUU);
			data.put("appId", appId);
			data.put("page", pageNumber);
			data.put("size", pageSize);
			HttpUtil.ResponseWrap res = HttpUtil.doGet(url, data);
			if(!res.isSuccess()){
				throw new Exception(res.getContent());
			}
			ResultWrap result = JSON.parseObject(res.getContent(), ResultWrap.class);
			if(!result.isSuccess()){
				throw new Exception(result.getErrMsg());
			}
			if(result.getContent()!=null){
				return JSON.parseObject(result.getContent().toString(), new TypeReference<Page<UserView>>(){});
			}
		}
		return null;
	}
	
	public static String getToken(Long spaceUU, Long userUU)  throws Exception{
		String url = AccountConfig.getUserSaveUrl();
		if(!StringUtils.isEmpty(url)){
			// Requests a token for a user in a space with the spaceUU and userUU parameters; the
			// content's text form is returned, or null when the content is null.
			url +="/getToken";
			String appId = SSOHelper.getSSOService().getConfig().getAppName();
			ModelMap data = new ModelMap();
			data.put("spaceUU", spaceUU);
			data.put("userUU", userUU);
			HttpUtil.ResponseWrap res = HttpUtil.doGet(url, data);
			if(!res.isSuccess()){
				throw new Exception(res.getContent());
			}
			ResultWrap result = JSON.parseObject(res.getContent(), ResultWrap.class);
			if(!result.isSuccess()){
				throw new Exception(result.getErrMsg());
			}
			if(result.getContent()!=null){
				return result.getContent().toString();
			}
		}
		return null;
	}
	
	/*************************************************商城管理员**************************************/
	public static Page<ApplyUserSpaceView> findApplyAllToMall(Long spaceUU, int page, int size, Integer status, String keyword) throws Exception {
		String url = AccountConfig.getSpaceSaveUrl();
		if(!StringUtils.isEmpty(url)){
			// Lists join applications for the mall side, with optional status and keyword filters
			// passed through as given.
			url += "/apply/info/mall";
			String appId = SSOHelper.getSSOService().getConfig().getAppName();
			ModelMap data = new ModelMap();
			// The key is sent as "speaceUU"; the server endpoint must expect this exact name.
			data.put("speaceUU", spaceUU);
			data.put("page", page);
			data.put("size", size);
			data.put("status", status);
			data.put("keyword", keyword);
			HttpUtil.ResponseWrap res = HttpUtil.doGet(url, data);
			if(!res.isSuccess()){
				throw new Exception(res.getContent());
			}
			ResultWrap result = JSON.parseObject(res.getContent(), ResultWrap.class);
			if(!result.isSuccess()){
				throw new Exception(result.getErrMsg());
			}
			if(result.getContent()!=null){
				return JSON.parseObject(result.getContent().toString(), new TypeReference<Page<ApplyUserSpaceView>>(){} );
			}
		}
		return null;
	}
	
	public static String auditApply(Long userUU, Long id, Integer status) throws Exception{
		String url = AccountConfig.getSpaceSaveUrl();
		if(!StringUtils.isEmpty(url)){
			url += "/audit/apply";
			String appId = SSOHelper.getSSOService().getConfig().getAppName();
			ModelMap data = new ModelMap();
			data.put("userUU", userUU);
			data.put("id", id);
			data.put("status", status);
			// Posts the audit decision for application id on behalf of userUU; the content's text
			// form is returned when present.
			HttpUtil.ResponseWrap res = HttpUtil.doPost(url, data);
			if(!res.isSuccess()){
				throw new Exception(res.getContent());
			}
			ResultWrap result = JSON.parseObject(res.getContent(), ResultWrap.class);
			if(!result.isSuccess()){
				throw new Exception(result.getErrMsg());
			}
			if(result.getContent()!=null){
				return result.getContent().toString();
			}
		}
		return null;
	}
	
	public static UserView findUserByMobile(String mobile) throws Exception{
		String url = AccountConfig.getUserSaveUrl();
		if(!StringUtils.isEmpty(url)){
			// Looks up a user by mobile number at the user save URL plus /info/mobile; null
			// content or a missing URL yields null.
			url += "/info/mobile";
			ModelMap data = new ModelMap();
			data.put("mobile", mobile);
			HttpUtil.ResponseWrap res = HttpUtil.doGet(url, data);
			if(!res.isSuccess()){
				throw new Exception(res.getContent());
			}
			ResultWrap result = JSON.parseObject(res.getContent(), ResultWrap.class);
			if(!result.isSuccess()){
				throw new Exception(result.getErrMsg());
			}
			if(result.getContent()!=null){
				return JSON.parseObject(result.getContent().toString(), UserView.class);
			}
		}
		return null;
	}
}
