package com.evrarex.sso.core;

/**
 * <li>认证状态
 */
public enum Status {
	/** 0未申请; */
	NOT_APPLYING (0, "未申请"), 
	/** 1待认证 */
	TO_BE_CERTIFIED (1, "待认证"), 
	/** 2已认证 */
	AUTHENTICATED (2, "已认证"), 
	/** 3未通过 */
	NOT_PASSED (3, "未通过"),
	
	/** 310未启用授权 */
	UNAPPLY (310, "未启用"), 
	/** 311申请中 */
	UNAUDIT (311, "申请中"), 
	/** 312未激活 */
	UNACT (312, "未激活"), 
	/** 313已激活 */
	ENABLED (313, "已激活"), 
	/** 314已禁用. */
	DISABLED (314, "已禁用"), 
	/** 315已注销. */
	CANCELLED (315, "已注销"),
	/** 316已同意. */
	AGREE(316, "已同意"), 
	/** 317已拒绝. */
	DISAGREE(317, "已拒绝"),
	
	/** 400待验证*/
	UNAPPROVED (400, "待验证"), 
	/**401 验证不通过*/
	APPROVED_ERROR(401, "验证不通过"),
	/** 402已验证 */
	APPROVED_SUCCESS (402, "已验证");
	
	/**
	 * Codes are grouped by range: 0-3 certification, 310-317 authorisation, 400-402 verification;
	 * lookups by code must stay unique across all groups.
	 */
	private Status(int code, String phrase) {
		this.code = code;
		this.phrase = phrase;
	}
	
	/** 状态码. */
	private final int code;
	
	/** 状态信息.*/
	private final String phrase;

	/**
	 * 返回状态码.
	 * @return 状态码
	 */
	public int getCode() {
		// This numeric code, not the ordinal, is what int status fields such as
		// ApplyUserSpaceView.status hold.
		return code;
	}

	/**
	 * 返回状态信息.
	 * @return 状态信息
	 */
	public String getPhrase() {
		return phrase;
	}
	
}
