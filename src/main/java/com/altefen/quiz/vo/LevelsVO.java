/*
 * Carries one row of the levels table between the models and the screens; l_id holds the table's
 * lid column, and time and c_time are long so they keep millisecond values as read from the
 * INTEGER columns.
 */
package com.altefen.quiz.vo;

/**
 * Plain holder for one level record; time and c_time are in milliseconds.
 */
public class LevelsVO {
	int l_id;
	int rating;
	/**
	 * 0 means the level can be opened and 1 that it is locked, as the score tests read it back
	 * after a pass.
	 */
	int locked;
	int unlocked_by;
	long time;
	long c_time;
	String name;

	public int getL_id() {
		return l_id;
	}

	public void setL_id(int l_id) {
		this.l_id = l_id;
	}

	public int getRating() {
		return rating;
	}

	public void setRating(int rating) {
		this.rating = rating;
	}

	public int getLocked() {
		return locked;
	}

	public void setLocked(int locked) {
		this.locked = locked;
	}

	public int getUnlocked_by() {
		return unlocked_by;
	}

	public void setUnlocked_by(int unlocked_by) {
		this.unlocked_by = unlocked_by;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public long getC_time() {
		return c_time;
	}

	public void setC_time(long c_time) {
		this.c_time = c_time;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
