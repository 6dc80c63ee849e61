package com.altefen.quiz.vo;

/**
 * Plain holder for one answer record; isCorrect is 1 for the right answer of its question.
 */
public class AnswerVO {
	int a_id;
	int q_id;
	/**
	 * This is an int rather than a boolean, mirroring the INTEGER is_c column.
	 */
	int isCorrect;
	String name;

	public int getA_id() {
		return a_id;
	}

	public void setA_id(int a_id) {
		this.a_id = a_id;
	}

	public int getQ_id() {
		return q_id;
	}

	public void setQ_id(int q_id) {
		this.q_id = q_id;
	}

	public int getIsCorrect() {
		return isCorrect;
	}

	public void setIsCorrect(int isCorrect) {
		this.isCorrect = isCorrect;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
