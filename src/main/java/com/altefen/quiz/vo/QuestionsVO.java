package com.altefen.quiz.vo;

/**
 * Plain holder for one question record of a level.
 */
public class QuestionsVO {
	int qid;
	/**
	 * Holds the level id the question belongs to, the level column of qustions.
	 */
	int level;
	String name;

	public int getQid() {
		return qid;
	}

	public void setQid(int qid) {
		this.qid = qid;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
