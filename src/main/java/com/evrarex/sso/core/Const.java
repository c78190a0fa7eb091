/*
 * Shared constants for the sign-on code: input patterns for e-mail, mobile and numeric user ids,
 * region names, password-format tokens, 0/1 flags and result strings.
 */
package com.evrarex.sso.core;

/**
 * ENCRY_FORMAT contains both tokens defined below it, ENCRY_PARAM_PASSWORD followed by
 * ENCRY_PARAM_SALT wrapped in braces.
 */
public class Const {
	/** 重复数据分隔符 */
	public final static String REPEAT_SEPARATOR = "_";

	/** email验证信息 */
	public final static String REGEXP_EMAIL = "^([\\w-])+(\\.\\w+)*@([\\w-])+((\\.\\w{2,3}){1,3})$";
	/** 手机验证信息 */
	public final static String REGEXP_MOBILE_CONTINENT = "1[0-9]{10}";
	/** 香港手机验证信息香港是8为数字 */
	public final static String REGEXP_MOBILE_HONGKONG = "[0-9]{8}";
	/** 5-10位数字 */
	public static String REGEXP_USERUU_NUMBER = "[0-9]{5,10}";
	
	/** 中国大陆 */
	public final static String CONTINENT = "continent";
	/**
	 * Capitalised, unlike CONTINENT, so string comparisons against the two region values must
	 * match case exactly.
	 */
	public final static String HONGKONG = "Hongkong";
	
	
	/** 密码加密规则 */
	public final static String ENCRY_FORMAT = "$password{$salt}";
	/** 密码加密参数值 */
	public final static String ENCRY_PARAM_PASSWORD = "$password";
	/** 密码加密参数 */
	public final static String ENCRY_PARAM_SALT = "$salt";
	/** 状态值 0*/
	public final static int NO = 0;
	/** 是 1*/
	public final static int YES = 1;
	/** 成功 */
	public final static String SUCCESS="success";
	/** 错误 */	
	public final static String ERROR="error";
	/**个人账套 */
	public static Long SPACEUU_PERSONAL = 1L;
}
