/*
 * Receives one page of a paged query through its setters: the items on this page plus the page
 * number, page size and overall count.
 */
package com.evrarex.sso.support;

import java.util.List;

/**
 * 分页结果
 */
public class Page<T> {
	/** 本页内容 */
	private List<T> content;

	/** 页码 */
	private int number;

	/** 每页条数 */
	private int size;

	/** 总条数 */
	private long totalElements;

	public List<T> getContent() {
		return content;
	}

	public void setContent(List<T> content) {
		this.content = content;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public long getTotalElements() {
		// A long, unlike the int page fields, so counts beyond Integer.MAX_VALUE fit.
		return totalElements;
	}

	public void setTotalElements(long totalElements) {
		this.totalElements = totalElements;
	}
}
