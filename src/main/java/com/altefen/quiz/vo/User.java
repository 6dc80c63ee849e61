package com.altefen.quiz.vo;

/**
 * The app identity kept in gcm_prefs: its name, package and push registration id.
 */
public class User {
	String appName;
	String pkgName;
	/**
	 * Holds whatever was given until RegistrationIntentService stores a fresh token here.
	 */
	String regid;

	/**
	 * Leaves every field null.
	 */
	public User() {
	}

	public User(String appName, String pkgName, String regid) {
		this.appName = appName;
		this.pkgName = pkgName;
		this.regid = regid;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getPkgName() {
		return pkgName;
	}

	public void setPkgName(String pkgName) {
		this.pkgName = pkgName;
	}

	public String getRegid() {
		return regid;
	}

	public void setRegid(String regid) {
		this.regid = regid;
	}
}
