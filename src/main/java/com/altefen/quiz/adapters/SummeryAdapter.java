/*
 * Builds the per-level summary list, showing for each LevelsVO its name, the elapsed time, a
 * percentage score and a star bar. Unlocked levels take these values from the VO, while locked
 * ones show fixed placeholders. Rows are recycled with a ViewHolder in the view tag. The star tint
 * is applied only once, when a row is first inflated.
 */
package com.altefen.quiz.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.altefen.quiz.R;
import com.altefen.quiz.vo.LevelsVO;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class SummeryAdapter extends BaseAdapter {
	private static LayoutInflater inflater = null;
	Context myContext;
	ArrayList<LevelsVO> data;

	public SummeryAdapter(Context ctx, ArrayList<LevelsVO> levels) {
		myContext = ctx;
		data = levels;
		inflater = (LayoutInflater) myContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public LevelsVO getItem(int position) {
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
			vi = inflater.inflate(R.layout.activity_summery_lv_item, null);
			holder = new ViewHolder();
			holder.level = vi.findViewById(R.id.summery_txt_level);
			holder.time = vi.findViewById(R.id.summery_txt_time);
			holder.score = vi.findViewById(R.id.summery_txt_percent);
			holder.ratingBar = vi
					.findViewById(R.id.summery_ratingbar);
			// The tint is the same for every level, so it is set only on fresh rows and recycled
			// rows keep it. Layer 0 takes the empty-star colour and layers 1 and 2 take the filled
			// colour.
			final LayerDrawable mStars = (LayerDrawable) holder.ratingBar.getProgressDrawable();
			DrawableCompat.setTint(
					DrawableCompat.wrap(mStars.getDrawable(0)), Color.parseColor("#1D2C3F"));
			DrawableCompat.setTint(
					DrawableCompat.wrap(mStars.getDrawable(1)),
					Color.parseColor("#F7175F"));
			DrawableCompat.setTint(
					DrawableCompat.wrap(mStars.getDrawable(2)),
					Color.parseColor("#F7175F"));
			vi.setTag(holder);
		} else
			holder = (ViewHolder) vi.getTag();

		LevelsVO obj = data.get(position);
		if (obj.getLocked() == 0) {
			holder.level.setText(obj.getName());
			// Elapsed time is the difference between the two VO times, read as milliseconds.
			long timeMilliseconds = obj.getTime() - obj.getC_time();

			// Minutes come from truncating to whole minutes and seconds from the remainder. For
			// 125000 ms, toMinutes gives 2 and 125 - 120 gives 5 seconds, so the text is "2m 5s".
			holder.time.setText(String.format("%dm %ds",
					TimeUnit.MILLISECONDS.toMinutes(timeMilliseconds),
					TimeUnit.MILLISECONDS.toSeconds(timeMilliseconds) -
							TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeMilliseconds))));
			// The same integer rating drives both the percentage text and the stars.
			holder.score.setText(getPercentage(obj.getRating()));
			holder.ratingBar.setRating(obj.getRating());
		} else {

			// Locked rows overwrite every field so that a recycled row shows nothing from the
			// level it last displayed.
			holder.level.setText("Locked");
			holder.time.setText("00:00");
			holder.score.setText("0 %");
			holder.ratingBar.setRating(0);

		}

		return vi;
	}

	/**
	 * Formats the instant timeInMillis with the pattern "MM:ss" in the default locale and time
	 * zone.
	 */
	String getCurrentTimeStamp(long timeInMillis) {
		Date dateObj = new Date(timeInMillis);
		DateFormat df = new SimpleDateFormat("MM:ss");
		return df.format(dateObj);
	}

	/**
	 * Maps a 0 to 5 star rating to steps of 20 percent, so 3 becomes "60 %". Any value outside 0
	 * to 5 falls through the switch and returns null.
	 */
	private String getPercentage(int c_rating) {
		String percentage = null;
		switch (c_rating) {
			case 0:
				percentage = "0 %";
				break;
			case 1:
				percentage = "20 %";
				break;
			case 2:
				percentage = "40 %";
				break;
			case 3:
				percentage = "60 %";
				break;
			case 4:
				percentage = "80 %";
				break;
			case 5:
				percentage = "100 %";
				break;
		}
		return percentage;
	}

	static class ViewHolder {
		TextView level;
		TextView time;
		TextView score;
		RatingBar ratingBar;

	}
}
