/*
 * Binds a list of VideoObject items to card views in a RecyclerView. Each card shows a title, a
 * view count grouped with dots, a date cut to ten characters, a rating bar and a thumbnail loaded
 * by Universal Image Loader. Every card gets the same click handler, which passes the tapped view
 * to the listener set by setOnRecyclerItemClickListener. The adapter keeps the caller's list
 * reference and sizes itself from it, so the caller must notify the adapter after changing that
 * list.
 */
package hot.videosong.myutils;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import hot.videosong.myobject.VideoObject;
import hot.videosong.shakira.R;

import java.util.List;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {

	private List<VideoObject> dataSet;
	Context pContext;
	OnRecyclerItemClickListener listener;
	ImageLoader pImageLoader;
	DisplayImageOptions pOptions;
	Typeface fontApp;

	public MyAdapter(Context context, List<VideoObject> pList, DisplayImageOptions pOptions, Typeface pTypeface) {
		this.pContext = context;
		this.dataSet = pList;
		this.pOptions = pOptions;
		// ImageLoader is a process-wide singleton; this adapter uses it but does not configure it.
		pImageLoader = ImageLoader.getInstance();
		this.fontApp = pTypeface;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_item_layout, parent, false);
		// The listener receives the item view, not a position, so the receiver must work out which
		// item was tapped from that view.
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.onRecyclerItemClick(v);
			}
		});
		return new MyViewHolder(view);
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		holder.tvName.setText(dataSet.get(position).getTitle());
		holder.tvName.setTypeface(fontApp, Typeface.BOLD);
		String viewstring = getEditedTotalView(dataSet.get(position).getTotalView());
		holder.tvTotalView.setText(viewstring);
		holder.tvTotalView.setTypeface(fontApp, Typeface.BOLD);
		// The rating is stored as a percentage from 0 to 100, so the bar maximum is set to 100 on
		// every bind.
		holder.mProgressBar.setMax(100);
		holder.mProgressBar.setProgress(dataSet.get(position).getRating());
		String timeString = getEditedPublishDate(dataSet.get(position).getPublishedTime());
		holder.tvDate.setText(timeString);
		holder.tvDate.setTypeface(fontApp, Typeface.BOLD);
		String thumbnailUrl = dataSet.get(position).getThumbnail();
		pImageLoader.displayImage(thumbnailUrl, holder.ivThumbnail, pOptions);
	}

	/**
	 * Keeps only the first ten characters of the timestamp, so a 24-character timestamp loses its
	 * last 14. Returns an empty string when the input is null or shorter than ten characters.
	 */
	private String getEditedPublishDate(String daymonthyear) {

		String editedDate = "";

		if (daymonthyear != null && daymonthyear.length() >= 10) {
			editedDate = daymonthyear.substring(0, 10);
		}

		return editedDate;
	}

	// Inserts a '.' between every group of three digits, counting from the right
	private String getEditedTotalView(String totalview) {
		String editedViews = "";
		int loopcount = 0;
		int count = -1;

		// Walks the digits from right to left and prepends each one. loopcount is the digit's
		// index from the right, and a dot goes in before indexes 3, 6 and so on. For "1234567" the
		// steps are 7, 67, 567, 4.567, 34.567, 234.567 and then 1.234.567. An empty string returns
		// empty.
		for (int i = totalview.length() - 1; i >= 0; i--) {
			count++;
			if (count != 0)
				loopcount++;
			if (loopcount != 0 && loopcount % 3 == 0)
				editedViews = "." + editedViews;
			editedViews = totalview.charAt(i) + editedViews;
		}

		return editedViews;

	}

	@Override
	public int getItemCount() {
		return dataSet.size();
	}

	public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onRecyclerItemClick) {
		this.listener = onRecyclerItemClick;
	}

	/**
	 * Finds each card's child views once when the card is inflated, so later binds reuse them
	 * without searching the view tree again.
	 */
	public static class MyViewHolder extends RecyclerView.ViewHolder {
		TextView tvName, tvTotalView, tvDate;
		ProgressBar mProgressBar;
		ImageView ivThumbnail;
		RelativeLayout layoutRate;

		public MyViewHolder(View itemView) {
			super(itemView);
			tvName = itemView.findViewById(R.id.tv_item_video_name);
			tvTotalView = itemView.findViewById(R.id.tv_item_video_totalviews);
			ivThumbnail = itemView.findViewById(R.id.iv_item_video_thumbnail);
			mProgressBar = itemView.findViewById(R.id.pb_item_video_rate);
			layoutRate = itemView.findViewById(R.id.layout_item_video_rate);
			tvDate = itemView.findViewById(R.id.tv_item_video_date);
		}
	}

	public interface OnRecyclerItemClickListener {
		public void onRecyclerItemClick(View v);
	}

}
