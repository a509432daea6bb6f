/*
 * Shows a dialog with no title bar that fades in and tells the user about the internet connection.
 * It offers to open the system Wi-Fi settings or to close. The constructor configures the window,
 * and onCreate inflates the layout, applies the typeface and wires the setup and cancel buttons.
 * The setup button dismisses the dialog and then starts the settings screen from the context given
 * at construction.
 */
package hot.videosong.myutils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import hot.videosong.shakira.R;

public class DialogInternet extends Dialog {
	TextView tvHeader, tvSetup, tvCancel, tvMessage;
	Context pContext;
	Typeface mTypeface;

	public DialogInternet(Context context, Typeface pTypeface) {
		super(context);
		this.pContext = context;
		this.mTypeface = pTypeface;
		// Must run before setContentView in onCreate, where the window's features are fixed.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Tapping outside does not close the dialog, so the user has to use a button or the back
		// key.
		this.setCanceledOnTouchOutside(false);
		this.getWindow().setBackgroundDrawable(
				new ColorDrawable(pContext.getResources().getColor(android.R.color.transparent)));
		getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_FadeIn;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_internet);

		tvHeader = findViewById(R.id.tv_internet_header);
		tvSetup = findViewById(R.id.tv_internet_setting);
		tvCancel = findViewById(R.id.tv_internet_cancel);
		tvMessage = findViewById(R.id.tv_internet_msg);

		tvHeader.setTypeface(mTypeface, Typeface.BOLD);
		tvSetup.setTypeface(mTypeface, Typeface.BOLD);
		tvCancel.setTypeface(mTypeface, Typeface.BOLD);
		tvMessage.setTypeface(mTypeface);

		tvSetup.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (DialogInternet.this.isShowing())
					DialogInternet.this.dismiss();
				// ACTION_WIFI_SETTINGS opens the system Wi-Fi screen, so the stored context must
				// be able to start activities, for example an Activity.
				Intent intentSetup = new Intent(Settings.ACTION_WIFI_SETTINGS);
				pContext.startActivity(intentSetup);
			}
		});
		
		tvCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (DialogInternet.this.isShowing())
					DialogInternet.this.dismiss();				
			}
		});

	}

}
