/*
 * Carries one row of the solutions table; s_lv and q_id tie it to a level and a question, while
 * s_question and s_answer keep the shown text itself, so the row holds that text without a join to
 * the questions or answers tables.
 */
package com.altefen.quiz.vo;

/**
 * Plain holder for one saved answer; c_ans is 1 when the answer was right.
 */
public class SolutionsVO {
	/**
	 * Not unique per row; several saved answers may share one value.
	 */
	int s_id;
	int u_id;
	int s_lv;
	int q_id;
	int c_ans;
	String s_question;
	String s_answer;

	public int getS_id() {
		return s_id;
	}

	public void setS_id(int s_id) {
		this.s_id = s_id;
	}

	public int getU_id() {
		return u_id;
	}

	public void setU_id(int u_id) {
		this.u_id = u_id;
	}

	public int getS_lv() {
		return s_lv;
	}

	public void setS_lv(int s_lv) {
		this.s_lv = s_lv;
	}

	public int getQ_id() {
		return q_id;
	}

	public void setQ_id(int q_id) {
		this.q_id = q_id;
	}

	public int getC_ans() {
		return c_ans;
	}

	public void setC_ans(int c_ans) {
		this.c_ans = c_ans;
	}

	public String getS_question() {
		return s_question;
	}

	public void setS_question(String s_question) {
		this.s_question = s_question;
	}

	public String getS_answer() {
		return s_answer;
	}

	public void setS_answer(String s_answer) {
		this.s_answer = s_answer;
	}
}
