/*
 * Shows a list of video objects as a vertical staggered grid and hands taps to a host listener as
 * adapter positions. The column count is read from an integer resource. newInstance makes the
 * fragment with the videos, image options and font, and saves the label "Highest Rated" under
 * "msg" in its arguments. onCreateView copies the videos into a new list for MyAdapter and
 * connects the adapter's item click to the listener passed to setOnFragmentThirdListener.
 * onConfigurationChanged changes the column count on the layout manager created there, so it
 * depends on a view having been created first.
 */
package hot.videosong.shakira;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import hot.videosong.myobject.VideoObject;
import hot.videosong.myutils.MyAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lint's ValidFragment check is suppressed because the class declares a constructor taking
 * arguments besides the empty one.
 */
@SuppressLint("ValidFragment")
public class MyFragment3 extends Fragment{
	
	Context pContext;
	List<VideoObject> mSavedObjects;
	DisplayImageOptions pOptions;
	/**
	 * Holds the view from this instance's most recent onCreateView; the click handler reads it.
	 */
	private RecyclerView recyclerView;
	StaggeredGridLayoutManager layoutManager;
	ListView mListView;
	ImageLoader imageLoader;
	OnFragmentThirdListener listener;
	List<VideoObject> mListVideoObject;
	private View mParentView;
	Typeface mFont;
	
	public MyFragment3() {
		
	}
	
    /**
     * The four fields are set only here; the empty constructor leaves them null.
     */
    public MyFragment3(Context pContext, List<VideoObject> mSavedObjects, DisplayImageOptions pOptions, Typeface mFont) {
		this.pContext = pContext;
		this.mSavedObjects = mSavedObjects;
		this.pOptions = pOptions;
		this.mFont = mFont;
	}

	// This is a method call to create a Fragment.
    public static MyFragment3 newInstance(Context pContext, List<VideoObject> mSavedObjects, 
    		DisplayImageOptions pOptions, Typeface mFont) {
        MyFragment3 myFragment = new MyFragment3(pContext, mSavedObjects, pOptions, mFont);            
        Bundle args = new Bundle();
        args.putString("msg", "Highest Rated");
        myFragment.setArguments(args);
        return myFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	// Keeping the instance across host recreation preserves the constructor-set fields that
    	// onCreateView rebuilds the grid from.
    	setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context ctx) {
    	super.onAttach(ctx);
    	// The host's context takes the place of the constructor's; resource reads in onCreateView
    	// and onConfigurationChanged go through it and need the fragment attached.
    	this.pContext = ctx;
    }
    
    @Override
    public void onDetach() {
    	super.onDetach();
    	this.pContext = null;
    }
    
    @Override 
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
    	// A fresh list per view creation, so the adapter never holds mSavedObjects directly; a
    	// null mSavedObjects leaves the grid empty.
    	mListVideoObject = new ArrayList<VideoObject>();
    	
    	if (mSavedObjects != null) {
    		mListVideoObject.addAll(mSavedObjects);
    	}
    	imageLoader = ImageLoader.getInstance();
    	
		mParentView = inflater.inflate(R.layout.fragment_third, container, false);
		// Read on each view creation so the new grid uses the column count of the current
		// configuration.
		int mNoOfColumn = pContext.getResources().getInteger(R.integer.num_columns);
		recyclerView = mParentView.findViewById(R.id.recycler_view_third);
		layoutManager = new StaggeredGridLayoutManager(mNoOfColumn, StaggeredGridLayoutManager.VERTICAL);
	    recyclerView.setLayoutManager(layoutManager);
	    recyclerView.setItemAnimator(new DefaultItemAnimator());
		// Get the adapter
	    MyAdapter mAdapter = new MyAdapter(pContext, mListVideoObject, pOptions, mFont);
	    recyclerView.setAdapter(mAdapter);
	    
	    mAdapter.setOnRecyclerItemClickListener(new MyAdapter.OnRecyclerItemClickListener(){

			@Override
			public void onRecyclerItemClick(View itemView) {
				// Gives the adapter position of the tapped item view, or NO_POSITION (-1) if it is
				// not bound; a listener has to be set before the first click.
				int position = recyclerView.getChildAdapterPosition(itemView);
				listener.onFragmentThirdItemClick(position);
			}
	    	
	    });
	    
   	    return mParentView;
    }
    
 	@Override
 	public void onConfigurationChanged(Configuration newConfig) {
 		// Applies the column count of the new configuration to the existing grid through
 		// setSpanCount, without recreating the view.
 		int mNoOfColumn = pContext.getResources().getInteger(R.integer.num_columns);
 		layoutManager.setSpanCount(mNoOfColumn);
 		super.onConfigurationChanged(newConfig);
 	}
 	
 	/**
 	 * Adds a dot between each group of three characters from the right: "1234567" walked backward
 	 * gets dots before counts 3 and 6, giving "1.234.567"; an empty input returns "".
 	 */
 	private String getEditedTotalView(String mView) {
 		/** Add dot signs into view */
		String mStr = "";
		int mLength = mView.length() - 1;
		int count = -1;
		for (int i = mLength; i >= 0; i--) {
			count++;
			if (count != 0 && count % 3 == 0) {
				mStr = "." + mStr;
			}
			mStr = mView.charAt(i) + mStr;
		}
		return mStr;
 	}
 	
 	/**
 	 * Implemented by the host to receive the adapter position of a tapped item.
 	 */
 	public interface OnFragmentThirdListener {
 		public void onFragmentThirdItemClick(int position);
 	}
 	
 	public void setOnFragmentThirdListener(OnFragmentThirdListener mListener) {
 		this.listener = mListener;
 	}
}
