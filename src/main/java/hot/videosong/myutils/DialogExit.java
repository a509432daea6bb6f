/*
 * Shows a confirmation dialog with no title bar that slides up and asks whether to exit. Its text
 * uses a typeface supplied by the caller. The constructor prepares the window before any content
 * exists, and onCreate inflates the layout and wires the two buttons. The yes button passes
 * control back to the caller through OnDialogExit, so setOnDialogExit has to be called before the
 * user can tap yes.
 */
package hot.videosong.myutils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import hot.videosong.shakira.R;

public class DialogExit extends Dialog {
	TextView tvHeader, tvMessage, tvYes, tvNo;
	Context pContext;
	OnDialogExit listener;
	Typeface mTypeface;

	public DialogExit(Context context, Typeface pTypeface) {
		super(context);
		this.pContext = context;
		this.mTypeface = pTypeface;
		// The title feature must be requested here, before onCreate calls setContentView, because
		// the window's features are fixed at that point.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setCanceledOnTouchOutside(false);
		// A transparent window background lets the layout's own shape show instead of the default
		// dialog frame.
		this.getWindow().setBackgroundDrawable(
				new ColorDrawable(pContext.getResources().getColor(android.R.color.transparent)));
		getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_SlideUp;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_exit);

		tvHeader = findViewById(R.id.tv_exit_header);
		tvMessage = findViewById(R.id.tv_dialog_exit_msg);
		tvYes = findViewById(R.id.tv_dialog_exit_ok);
		tvNo = findViewById(R.id.tv_dialog_exit_cancel);

		tvHeader.setTypeface(mTypeface, Typeface.BOLD);
		tvMessage.setTypeface(mTypeface);
		tvYes.setTypeface(mTypeface, Typeface.BOLD);
		tvNo.setTypeface(mTypeface, Typeface.BOLD);

		tvYes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog is dismissed before the caller's exit action runs. The isShowing
				// check skips dismissing a dialog that is already closed.
				if (DialogExit.this.isShowing())
					DialogExit.this.dismiss();
				listener.onExit();
			}
		});
		tvNo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (DialogExit.this.isShowing())
					DialogExit.this.dismiss();
			}
		});

	}

	public void setOnDialogExit(OnDialogExit onDialogExit) {
		this.listener = onDialogExit;
	}

	/**
	 * Only the yes button fires this callback; the no button just dismisses the dialog.
	 */
	public interface OnDialogExit {
		public void onExit();
	}
}
