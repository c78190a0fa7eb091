/*
 * Serializable account bean combining a user's login and contact data with the space the account
 * belongs to. The long constructor fills every field except erpPassword; the shorter one also
 * leaves spaceUU, spaceName, businessCode and spaceDomain null. All accessors are plain apart from
 * getSpaceName, which strips a duplicate-name suffix built from Const.REPEAT_SEPARATOR.
 */
package com.evrarex.sso.entity;

import com.evrarex.sso.core.Const;

import java.io.Serializable;
import java.util.Date;

/**
 * 帐套实体
 */
public class UserAccount implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 用户UU */
	private Long userUU;
	
	/** 用户名 */
	private String vipName;

	/** 手机 */
	private String mobile;
	
	/** 手机区号*/
	private String mobileArea;

	/** 手机验证 0未验证 1已验证 */
	private Short mobileValidCode;

	/** 加密密码 */
	private String password;

	/** 未加密密码 */
	private String erpPassword;

	/** 加密盐 */
	private String salt;

	/** 邮箱 */
	private String email;

	/** 邮箱验证 0未验证 1已验证 */
	private Short emailValidCode;

	/** 实名认证 0未验证 1已验证 */
	private Short identityValidCode;
	
	/** 锁定 0启用 1禁用 */
	private Short lock;
	
	/** 所在空间 */
	private Long spaceUU;

	/** 空间名称 */
	private String spaceName;
	
	/** 空间工商编号 */
	private String businessCode;
	
	/** 企业域名 */
	private String spaceDomain;
	
	/** 应用ID */
	private String appId;
	
	/** 最后登陆时间 */
	private Date lastLoginTime;
	
	

	public UserAccount() {
		super();
	}

	/**
	 * Arguments map one-to-one onto fields in declaration order except that erpPassword is
	 * skipped; spaceName is stored raw, suffix and all.
	 */
	public UserAccount(Long userUU, String vipName, String mobile,
			String mobileArea, Short mobileValidCode, String password,
			String salt, String email, Short emailValidCode,
			Short identityValidCode,Short lock, Long spaceUU, String spaceName,
			String businessCode,String spaceDomain, String appId,
			Date lastLoginTime) {
		super();
		this.userUU = userUU;
		this.vipName = vipName;
		this.mobile = mobile;
		this.mobileArea = mobileArea;
		this.mobileValidCode = mobileValidCode;
		this.password = password;
		this.salt = salt;
		this.email = email;
		this.emailValidCode = emailValidCode;
		this.identityValidCode = identityValidCode;
		this.lock = lock;
		this.spaceUU = spaceUU;
		this.spaceName = spaceName;
		this.businessCode = businessCode;
		this.spaceDomain = spaceDomain;
		this.appId = appId;
		this.lastLoginTime = lastLoginTime;
	}

	/**
	 * For accounts built without space data; space details must be filled in afterwards through
	 * the setters if needed.
	 */
	public UserAccount(Long userUU, String vipName, String mobile,
			String mobileArea, Short mobileValidCode, String password,
			String salt, String email, Short emailValidCode,
			Short identityValidCode,Short lock, 
			String appId, Date lastLoginTime) {
		super();
		this.userUU = userUU;
		this.vipName = vipName;
		this.mobile = mobile;
		this.mobileArea = mobileArea;
		this.mobileValidCode = mobileValidCode;
		this.password = password;
		this.salt = salt;
		this.email = email;
		this.emailValidCode = emailValidCode;
		this.identityValidCode = identityValidCode;
		this.lock = lock;
		this.appId = appId;
		this.lastLoginTime = lastLoginTime;
	}

	public Long getUserUU() {
		return userUU;
	}

	public void setUserUU(Long userUU) {
		this.userUU = userUU;
	}

	public String getVipName() {
		return vipName;
	}

	public void setVipName(String vipName) {
		this.vipName = vipName;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getMobileArea() {
		return mobileArea;
	}

	public void setMobileArea(String mobileArea) {
		this.mobileArea = mobileArea;
	}

	/**
	 * 0 means unverified and 1 verified, the same scale used by emailValidCode and
	 * identityValidCode.
	 */
	public Short getMobileValidCode() {
		return mobileValidCode;
	}

	public void setMobileValidCode(Short mobileValidCode) {
		this.mobileValidCode = mobileValidCode;
	}

	/**
	 * Returned exactly as stored; no hashing or comparison happens in this class.
	 */
	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
	
	/**
	 * Neither constructor sets this; it stays null until setErpPassword is called.
	 */
	public String getErpPassword() {
		return erpPassword;
	}

	public void setErpPassword(String erpPassword) {
		this.erpPassword = erpPassword;
	}

	public String getSalt() {
		return salt;
	}

	public void setSalt(String salt) {
		this.salt = salt;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public Short getEmailValidCode() {
		return emailValidCode;
	}

	public void setEmailValidCode(Short emailValidCode) {
		this.emailValidCode = emailValidCode;
	}

	public Short getIdentityValidCode() {
		return identityValidCode;
	}

	public void setIdentityValidCode(Short identityValidCode) {
		this.identityValidCode = identityValidCode;
	}

	/**
	 * Per the field comment, 0 means enabled and 1 disabled; the boxed Short can also be null and
	 * nothing validates it.
	 */
	public Short getLock() {
		return lock;
	}

	public void setLock(Short lock) {
		this.lock = lock;
	}

	public Long getSpaceUU() {
		return spaceUU;
	}

	public void setSpaceUU(Long spaceUU) {
		this.spaceUU = spaceUU;
	}

	/** 返回去掉重复数据分隔符后缀的空间名称 */
	public String getSpaceName() {
		// Cuts at the first separator: 'Acme_2' gives 'Acme', and 'A_B_3' gives 'A', so a name
		// that itself contains an underscore loses everything after it.
		if(spaceName!=null&&spaceName.contains(Const.REPEAT_SEPARATOR)){
			return spaceName.substring(0, spaceName.indexOf(Const.REPEAT_SEPARATOR));
		}
		// Null, or a name without the separator, comes back unchanged.
		return spaceName;
	}

	/**
	 * Stores the raw value, so getSpaceName may return less than was set here.
	 */
	public void setSpaceName(String spaceName) {
		this.spaceName = spaceName;
	}

	public String getBusinessCode() {
		return businessCode;
	}

	public void setBusinessCode(String businessCode) {
		this.businessCode = businessCode;
	}

	public String getSpaceDomain() {
		return spaceDomain;
	}

	public void setSpaceDomain(String spaceDomain) {
		this.spaceDomain = spaceDomain;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public Date getLastLoginTime() {
		return lastLoginTime;
	}

	/**
	 * The Date reference is stored directly, not copied, so later changes to the caller's object
	 * show through.
	 */
	public void setLastLoginTime(Date lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

}
