/*
 * Carries one row of the users table; image and colour hold the img and color_id columns, and
 * colour is a String because color_id is a TEXT column.
 */
package com.altefen.quiz.vo;

/**
 * Plain holder for one user record; created_at is in milliseconds.
 */
public class UsersVO {
	int u_id;
	long created_at;
	String name;
	String image;
	String colour;

	public int getU_id() {
		return u_id;
	}

	public void setU_id(int u_id) {
		this.u_id = u_id;
	}

	public long getCreated_at() {
		return created_at;
	}

	public void setCreated_at(long created_at) {
		this.created_at = created_at;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getColour() {
		return colour;
	}

	public void setColour(String colour) {
		this.colour = colour;
	}
}
