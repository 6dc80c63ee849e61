/*
 * Lists the answer choices of a question, one row per AnswerVO, each showing its text and an image
 * chosen by row position. Rows are recycled through a ViewHolder kept in the view's tag, so the
 * view lookups run only when a row is first inflated.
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
import com.altefen.quiz.vo.AnswerVO;

import java.util.ArrayList;

public class QuizesAdapter extends BaseAdapter {
	private static LayoutInflater inflater = null;
	Context myContext;
	ArrayList<AnswerVO> data;

	public QuizesAdapter(Context ctx, ArrayList<AnswerVO> answers) {
		myContext = ctx;
		data = answers;
		inflater = (LayoutInflater) myContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public AnswerVO getItem(int position) {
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
			// A null parent means the root layout params from the row XML are not applied to the
			// inflated view.
			vi = inflater.inflate(R.layout.activity_quizes_lv_item, null);
			holder = new ViewHolder();
			holder.question = vi
					.findViewById(R.id.quiz_adapter_ques_txt);
			holder.img = vi.findViewById(R.id.quiz_adapter_back_img);
			vi.setTag(holder);
		} else
			holder = (ViewHolder) vi.getTag();

		AnswerVO obj = data.get(position);
		holder.question.setText(obj.getName());
		// The image depends only on position: index 0 gets ans1, and so on up to index 3, which
		// gets ans4. Rows past index 3 get no image here and keep whatever the view already shows,
		// either from the layout or from a recycled row.
		if (position == 0) {
			holder.img.setImageResource(R.mipmap.ans1);
		} else if (position == 1) {
			holder.img.setImageResource(R.mipmap.ans2);
		} else if (position == 2) {
			holder.img.setImageResource(R.mipmap.ans3);
		} else if (position == 3) {
			holder.img.setImageResource(R.mipmap.ans4);
		}

		return vi;
	}

	static class ViewHolder {
		TextView question;
		ImageView img;

	}
}
