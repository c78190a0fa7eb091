/*
 * Serializable parameter bean pairing a customer and a vendor, each by numeric id and business
 * code, with a status code, a method selector and a needAgreed flag.
 */
package com.evrarex.sso.entity;

import java.io.Serializable;

public class RequestStatus implements Serializable{

	private static final long serialVersionUID = 1L;
	/** 客户UU */
	private Long custUU;
	
	/** 客户工商编号 */
	private String custBusinessCode;
	
	/** 供应商UU */
	private Long vendUU;
	
	/** 供应商工商号 */
	private String vendBusinessCode;
	
	/** 状态码 0：未申请 1：待认证 2：已认证 400：待验证 401：验证不通过 402：已验证*/
	private Integer StatusCode;
	
	/** 申请方为合作伙伴时的请求方法，1:添加为联系人  2：同意合作邀请*/
	private Integer method;
	
	/** 是否需要已同意方 接受合作申请：0-不需要；1-需要 */
	private Integer needAgreed;
	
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
		return StatusCode;
	}

	/**
	 * The field is declared StatusCode with a capital S, so it is assigned without this; the
	 * parameter's lowercase name keeps the two apart.
	 */
	public void setStatusCode(Integer statusCode) {
		StatusCode = statusCode;
	}

	public Integer getMethod() {
		return method;
	}

	/**
	 * Stored as given; values other than the documented 1 and 2, or null, are not rejected.
	 */
	public void setMethod(Integer method) {
		this.method = method;
	}

	public Integer getNeedAgreed() {
		return needAgreed;
	}

	public void setNeedAgreed(Integer needAgreed) {
		this.needAgreed = needAgreed;
	}
}
