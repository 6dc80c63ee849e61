/*
 * A value object that holds an id, a name and three int fields named c_fp, c_rating and c_lv. The
 * int fields default to 0 and name defaults to null until their setters are called.
 */
package com.altefen.quiz.vo;

public class CommentVO {
	int c_id;
	int c_fp;
	int c_rating;
	int c_lv;
	String name;

	public int getC_id() {
		return c_id;
	}

	public void setC_id(int c_id) {
		this.c_id = c_id;
	}

	public int getC_fp() {
		return c_fp;
	}

	public void setC_fp(int c_fp) {
		this.c_fp = c_fp;
	}

	public int getC_rating() {
		return c_rating;
	}

	public void setC_rating(int c_rating) {
		this.c_rating = c_rating;
	}

	public int getC_lv() {
		return c_lv;
	}

	public void setC_lv(int c_lv) {
		this.c_lv = c_lv;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
