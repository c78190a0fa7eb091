/*
 * Holds the outcome of one account center call: a success flag, an error text and content left as
 * an untyped Object for the caller to convert.
 */
package com.evrarex.sso;

/**
 * 帐号中心返回结果
 */
public class ResultWrap {
	/** 是否成功 */
	private boolean success;

	/** 错误信息 */
	private String errMsg;

	/** 返回内容 */
	private Object content;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getErrMsg() {
		return errMsg;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	public Object getContent() {
		return content;
	}

	public void setContent(Object content) {
		this.content = content;
	}
}
