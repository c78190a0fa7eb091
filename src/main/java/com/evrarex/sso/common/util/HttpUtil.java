/*
 * Sends form-style HTTP requests through HttpURLConnection and reports I/O errors as a
 * ResponseWrap instead of throwing them. doGet and doPost share encode, which turns the map into a
 * UTF-8 URL-encoded string. They also share send, which opens the connection, writes any form
 * body, then reads either the normal or the error stream through read. A non-2xx status and an
 * IOException both end as success false.
 */
package com.evrarex.sso.common.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * HTTP 请求工具：GET 以查询参数、POST 以表单提交，值为 null 的参数不发送
 */
public class HttpUtil {

	public static ResponseWrap doGet(String url, Map<String, ?> params) {
		return doGet(url, params, 0);
	}

	public static ResponseWrap doGet(String url, Map<String, ?> params, int timeout) {
		try {
			String query = encode(params);
			if (!query.isEmpty()) {
				url += (url.contains("?") ? "&" : "?") + query;
			}
			return send(url, "GET", null, timeout);
		} catch (IOException e) {
			// The exception message becomes the content, so callers can tell a failed connection
			// from an HTTP error only by the text.
			return new ResponseWrap(false, e.getMessage());
		}
	}

	public static ResponseWrap doPost(String url, Map<String, ?> params) {
		try {
			// POST always writes a body, an empty one when every value is null, and passes 0 for
			// the timeout.
			return send(url, "POST", encode(params), 0);
		} catch (IOException e) {
			return new ResponseWrap(false, e.getMessage());
		}
	}

	private static String encode(Map<String, ?> params) throws IOException {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, ?> entry : params.entrySet()) {
				// Null values are skipped and the rest keep the map's iteration order, e.g. {a="x
				// y", b=null, c=1} gives a=x+y&c=1.
				if (entry.getValue() != null) {
					sb.append(sb.length() > 0 ? "&" : "").append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
							.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
				}
			}
		}
		return sb.toString();
	}

	private static ResponseWrap send(String url, String method, String form, int timeout) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setRequestMethod(method);
			// A timeout of 0 makes both waits unbounded, which is what the two-argument doGet and
			// doPost pass.
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			if (form != null) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				try (OutputStream out = conn.getOutputStream()) {
					out.write(form.getBytes("UTF-8"));
				}
			}
			// Reading the status completes the exchange, so it has to follow writing the form.
			int code = conn.getResponseCode();
			boolean success = code >= 200 && code < 300;
			// Non-2xx bodies come from the error stream, which can be null; read then yields null
			// content.
			return new ResponseWrap(success, read(success ? conn.getInputStream() : conn.getErrorStream()));
		} finally {
			// Disconnect only runs after read has drained and closed the stream.
			conn.disconnect();
		}
	}

	private static String read(InputStream in) throws IOException {
		if (in == null) {
			return null;
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			// Bytes are gathered first and decoded once, so a UTF-8 character split across two
			// 4096-byte reads stays whole.
			return new String(out.toByteArray(), "UTF-8");
		} finally {
			in.close();
		}
	}

	/**
	 * 请求结果：HTTP 2xx 为成功，内容为响应正文（失败时为错误正文或异常信息）
	 */
	public static class ResponseWrap {
		private final boolean success;

		private final String content;

		public ResponseWrap(boolean success, String content) {
			this.success = success;
			this.content = content;
		}

		public boolean isSuccess() {
			return success;
		}

		public String getContent() {
			return content;
		}
	}
}
