/*
 * Serializable bean describing a company space: identity and registration details, an admin given
 * both as a nested UserView and as adminUU, a validation code, referral details and an access
 * secret. Every accessor is a plain field read or write with no checks or conversion.
 */
package com.evrarex.sso.entity;

import java.io.Serializable;

/**
 * 空间实体
 */
public class UserSpaceView implements Serializable {

	private static final long serialVersionUID = 1L;
	/** 空间UU */
	private Long spaceUU;

	/** 空间名称 */
	private String spaceName;

	/** 法人代表 */
	private String corporation;

	/** 注册时间 */
	private Long registerDate;

	/** 管理员*/
	private UserView admin;
	
	/**
	 * Kept apart from admin; nothing here keeps the two consistent, so either may be null while
	 * the other is set.
	 */
	private Long adminUU;

	/** 工商代码 */
	private String businessCode;

	/** 工商代码图片 */
	private String businessCodeImage;

	/** 注册地址 */
	private String regAddress;

	/** 营业电话 */
	private String telephone;

	/** 行业 */
	private String profession;

	/** 0未认证 1 申请中  2账号预校验 3已认证*/
	private Short validCode;

	/** logo图片 */
	private String logoImage;

	/** 标签 */
	private String tags;

	/*-------------------------推荐人信息---------------------------*/
	/** 推荐人空间uu */
	private Long inviteSpaceUU;

	/** 推荐人用户uu */
	private Long inviteUserUU;

	/** 推荐时间 */
	private Long invitationTime;
	
	/** 空间私钥key **/  
	private String accessSecret;
	
	/** 空间网址 */
	private String website;

	/** 来源 */
	private String source;
	
	/** 所在地区 */
	private String area;
	
	public Long getSpaceUU() {
		return spaceUU;
	}

	public void setSpaceUU(Long spaceUU) {
		this.spaceUU = spaceUU;
	}

	/**
	 * Unlike UserAccount.getSpaceName, this returns the name exactly as stored, separator suffix
	 * included.
	 */
	public String getSpaceName() {
		return spaceName;
	}

	public void setSpaceName(String spaceName) {
		this.spaceName = spaceName;
	}

	public String getCorporation() {
		return corporation;
	}

	public void setCorporation(String corporation) {
		this.corporation = corporation;
	}

	/**
	 * A Long, not a Date; no conversion happens in this class.
	 */
	public Long getRegisterDate() {
		return registerDate;
	}

	public void setRegisterDate(Long registerDate) {
		this.registerDate = registerDate;
	}

	public UserView getAdmin() {
		return admin;
	}

	public void setAdmin(UserView admin) {
		this.admin = admin;
	}

	
	public Long getAdminUU() {
		return adminUU;
	}

	public void setAdminUU(Long adminUU) {
		this.adminUU = adminUU;
	}

	public String getBusinessCode() {
		return businessCode;
	}

	public void setBusinessCode(String businessCode) {
		this.businessCode = businessCode;
	}

	public String getBusinessCodeImage() {
		return businessCodeImage;
	}

	public void setBusinessCodeImage(String businessCodeImage) {
		this.businessCodeImage = businessCodeImage;
	}

	public String getRegAddress() {
		return regAddress;
	}

	public void setRegAddress(String regAddress) {
		this.regAddress = regAddress;
	}

	/**
	 * Documented as 0 not certified, 1 applying, 2 pre-check, 3 certified, which differs from the
	 * Status enum, where 2 already means authenticated.
	 */
	public Short getValidCode() {
		return validCode;
	}

	public void setValidCode(Short validCode) {
		this.validCode = validCode;
	}

	public String getLogoImage() {
		return logoImage;
	}

	public void setLogoImage(String logoImage) {
		this.logoImage = logoImage;
	}
	
	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getProfession() {
		return profession;
	}

	public void setProfession(String profession) {
		this.profession = profession;
	}
	
	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	/**
	 * inviteSpaceUU and inviteUserUU are independent boxed ids; either may be null without the
	 * other.
	 */
	public Long getInviteSpaceUU() {
		return inviteSpaceUU;
	}

	public void setInviteSpaceUU(Long inviteSpaceUU) {
		this.inviteSpaceUU = inviteSpaceUU;
	}

	public Long getInviteUserUU() {
		return inviteUserUU;
	}

	public void setInviteUserUU(Long inviteUserUU) {
		this.inviteUserUU = inviteUserUU;
	}

	/**
	 * Like registerDate, a raw Long held without conversion.
	 */
	public Long getInvitationTime() {
		return invitationTime;
	}

	public void setInvitationTime(Long invitationTime) {
		this.invitationTime = invitationTime;
	}

	/**
	 * Returned as stored; as an ordinary field it is serialized along with the rest of the bean.
	 */
	public String getAccessSecret() {
		return accessSecret;
	}

	public void setAccessSecret(String accessSecret) {
		this.accessSecret = accessSecret;
	}

	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}
	
}
