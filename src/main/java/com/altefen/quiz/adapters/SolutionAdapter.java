/*
 * Shows the graded results of a quiz with one row per SolutionsVO. Each row holds the question,
 * the given answer, a running count and a right or wrong mark. Row views are recycled through a
 * ViewHolder stored in their tags.
 */
package com.altefen.quiz.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.altefen.quiz.R;
import com.altefen.quiz.vo.SolutionsVO;

import java.util.ArrayList;

public class SolutionAdapter extends BaseAdapter {
	private static LayoutInflater inflater = null;
	Context myContext;
	ArrayList<SolutionsVO> data;

	public SolutionAdapter(Context ctx, ArrayList<SolutionsVO> solutions) {
		myContext = ctx;
		data = solutions;
		inflater = (LayoutInflater) myContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public SolutionsVO getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View vi = convertView;
		ViewHolder holder;
		if (convertView == null) {
			vi = inflater.inflate(R.layout.activity_solution_lv_item, null);
			holder = new ViewHolder();
			holder.question = vi
					.findViewById(R.id.solution_adapter_ques_txt);
			holder.answer = vi
					.findViewById(R.id.solution_adapter_ans_txt);
			holder.total = vi
					.findViewById(R.id.solution_txt_total);
			holder.img = vi
					.findViewById(R.id.solution_adapter_ans_img);
			vi.setTag(holder);
		} else
			holder = (ViewHolder) vi.getTag();

		SolutionsVO obj = data.get(position);
		holder.question.setText(obj.getS_question());
		holder.answer.setText(obj.getS_answer());
		// The counter is 1-based against a fixed total of five: position 0 shows "1/5" and
		// position 4 shows "5/5", whatever the list size.
		holder.total.setText((position + 1) + "/5");
		// Only a getC_ans() value of 1 counts as correct; every other value shows the wrong mark.
		if (obj.getC_ans() == 1) {
			holder.img.setImageResource(R.mipmap.right);
		} else {
			holder.img.setImageResource(R.mipmap.wrong);
		}

		return vi;
	}

	/**
	 * Holds the four child views found once, at inflate time.
	 */
	static class ViewHolder {
		TextView question;
		TextView total;
		TextView answer;
		ImageView img;

	}
}
