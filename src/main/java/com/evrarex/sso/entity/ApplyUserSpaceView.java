/*
 * Serializable bean linking a user to a company space, carrying both the raw ids and optional
 * nested UserView and UserSpaceView objects, an int status and the submit and processing dates.
 */
package com.evrarex.sso.entity;

import java.io.Serializable;
import java.util.Date;

public class ApplyUserSpaceView implements Serializable{

	/** summary:generated id */
	private static final long serialVersionUID = 1L;
	
	/** ID */
	private Long id;
	/** 操作人userUU */
	private Long userUU;
	
	/** 操作人对象 */
	private UserView user;
	
	/** 公司spaceUU */
	private Long spaceUU;
	
	/** 空间对象 */
	private UserSpaceView userspace;
	
	/** 授权状态 */
	private int status;
	
	/** 提交申请日期 */
	private Date submitDate;
	
	/** 处理时间 */
	private Date processTime;
	
	public ApplyUserSpaceView() {
		super();
	}
	
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getUserUU() {
		return userUU;
	}

	public void setUserUU(Long userUU) {
		this.userUU = userUU;
	}

	public Long getSpaceUU() {
		return spaceUU;
	}

	public void setSpaceUU(Long spaceUU) {
		this.spaceUU = spaceUU;
	}

	/**
	 * user and userUU are set separately; nothing here keeps userUU equal to the nested user's id,
	 * and the same goes for spaceUU and userspace.
	 */
	public UserView getUser() {
		return user;
	}

	public void setUser(UserView user) {
		this.user = user;
	}

	public UserSpaceView getUserspace() {
		return userspace;
	}

	public void setUserspace(UserSpaceView userspace) {
		this.userspace = userspace;
	}

	/**
	 * A primitive int, so a fresh bean reports 0 rather than null; no check ties the value to the
	 * Status codes.
	 */
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public Date getSubmitDate() {
		return submitDate;
	}

	public void setSubmitDate(Date submitDate) {
		this.submitDate = submitDate;
	}

	public Date getProcessTime() {
		return processTime;
	}

	public void setProcessTime(Date processTime) {
		this.processTime = processTime;
	}
}
