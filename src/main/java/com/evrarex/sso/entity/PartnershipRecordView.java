/*
 * Mutable bean for a partnership between a customer space and a vendor space. Each side is named
 * by a UU and a business code, and the status, rejection reason, vendor handler phone and app id
 * are filled in by later steps. It holds no logic; JSON mapping and Java serialization go through
 * these fields and their getter and setter pairs.
 */
package com.evrarex.sso.entity;

import java.io.Serializable;

/**
 * Partnership record between a customer and a vendor; all fields are boxed, so unset values stay
 * null.
 */
public class PartnershipRecordView implements Serializable{

	/**
	 * An explicit id stops Java serialization from deriving one from the class shape, so adding a
	 * field alone does not break reading older streams.
	 */
	private static final long serialVersionUID = 1L;
	/** ID */
	private Long id;
	
	/** 客户UU */
	private Long custUU;
	
	/** 客户工商编号 */
	private String custBusinessCode;
	
	/** 供应商UU */
	private Long vendUU;
	
	/** 供应商工商号 */
	private String vendBusinessCode;
	
	/** 状态码 1：待认证 2：已认证 3：未通过 */
	private Integer statusCode;
	
	/** 拒绝理由 */
	private String reason;
	
	/** 供应商处理人电话 */
	private String vendUserTel;
	
	/** 应用ID */
	private String appId;
	
	/**
	 * Null until the account center assigns an id; the tests read it from the addNewRecord reply
	 * and pass it to synchronizeRecord, acceptRequest and rejectRequest.
	 */
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getCustUU() {
		return custUU;
	}

	public void setCustUU(Long custUU) {
		this.custUU = custUU;
	}

	public String getCustBusinessCode() {
		return custBusinessCode;
	}

	public void setCustBusinessCode(String custBusinessCode) {
		this.custBusinessCode = custBusinessCode;
	}

	public Long getVendUU() {
		return vendUU;
	}

	public void setVendUU(Long vendUU) {
		this.vendUU = vendUU;
	}

	public String getVendBusinessCode() {
		return vendBusinessCode;
	}

	public void setVendBusinessCode(String vendBusinessCode) {
		this.vendBusinessCode = vendBusinessCode;
	}

	public Integer getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(Integer statusCode) {
		this.statusCode = statusCode;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	/**
	 * The tests expect the phone given to acceptRequest to show up here on the listed record.
	 */
	public String getVendUserTel() {
		return vendUserTel;
	}

	public void setVendUserTel(String vendUserTel) {
		this.vendUserTel = vendUserTel;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}
}
