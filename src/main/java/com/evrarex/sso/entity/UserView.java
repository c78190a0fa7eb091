/*
 * Serializable bean holding a user's profile, contact details, verification flags, password fields
 * and lock state. Instances are built either empty or through the long constructor, then read and
 * changed through plain accessors with no validation.
 */
package com.evrarex.sso.entity;

import java.io.Serializable;

/**
 * 用户实体
 */
public class UserView implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 用户UU */
	private Long userUU;

	/** 用户名 */
	private String vipName;

	/** 性别 */
	private String sex;

	/** 密码 */
	private String password;

	/** 手机 */
	private String mobile;
	
	/** 手机区号 */
	private String mobileArea;

	/** 手机验证 0未验证 1已验证 */
	private Short mobileValidCode;

	/** 邮箱 */
	private String email;

	/** 邮箱验证 0未验证 1已验证 */
	private Short emailValidCode;

	/** 真实姓名 */
	private String realName;

	/** 身份证号 */
	private String idCard;

	/** 实名认证 0未验证 1已验证 */
	private Short identityValidCode;

	/** 密码安全评级 */
	private Integer passwordLevel;

	/** 密保问卷 */
	private Boolean hasQuestion;
	
	/** 锁定 0启用 1禁用 */
	private Short lock;
	
	/** 即时通讯id */
    private String imId;

	public UserView() {
		super();
	}

	/**
	 * The name parameter goes into vipName; passwordLevel and hasQuestion are not parameters and
	 * stay null until set.
	 */
	public UserView(Long userUU, String name, String sex, String password,
		String mobile, String mobileArea, Short mobileValidCode,
			String email, Short emailValidCode, String realName, String idCard,
		Short identityValidCode,  Short lock, String imId) {
		super();
		this.userUU = userUU;
		this.vipName = name;
		this.sex = sex;
		this.password = password;
		this.mobile = mobile;
		this.mobileArea=mobileArea;
		this.mobileValidCode = mobileValidCode;
		this.email = email;
		this.emailValidCode = emailValidCode;
		this.realName = realName;
		this.idCard = idCard;
		this.identityValidCode = identityValidCode;
		this.lock = lock;
		this.imId = imId;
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

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	/**
	 * Returned as stored; this class has no salt field and does no hashing.
	 */
	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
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
	 * 0 means unverified and 1 verified, the same scale as emailValidCode and identityValidCode;
	 * null is also possible.
	 */
	public Short getMobileValidCode() {
		return mobileValidCode;
	}

	public void setMobileValidCode(Short mobileValidCode) {
		this.mobileValidCode = mobileValidCode;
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

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getIdCard() {
		return idCard;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public Short getIdentityValidCode() {
		return identityValidCode;
	}

	public void setIdentityValidCode(Short identityValidCode) {
		this.identityValidCode = identityValidCode;
	}

	/**
	 * Boxed, so null when never set; no range is enforced here.
	 */
	public Integer getPasswordLevel() {
		return passwordLevel;
	}

	public void setPasswordLevel(Integer passwordLevel) {
		this.passwordLevel = passwordLevel;
	}

	/**
	 * A Boolean wrapper, so this getter can return null; unboxing that into a boolean throws
	 * NullPointerException.
	 */
	public Boolean getHasQuestion() {
		return hasQuestion;
	}

	public void setHasQuestion(Boolean hasQuestion) {
		this.hasQuestion = hasQuestion;
	}

	/**
	 * 0 means enabled and 1 disabled per the field comment; the value is not checked.
	 */
	public Short getLock() {
		return lock;
	}

	public void setLock(Short lock) {
		this.lock = lock;
	}

	public String getImId() {
		return imId;
	}

	public void setImId(String imId) {
		this.imId = imId;
	}
}
