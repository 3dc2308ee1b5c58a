/*
 * Builds a toast pinned near the top of the screen that can play a short sound clip when shown.
 * The constructor loads the clip into a MediaPlayer, and the player frees itself after the clip
 * finishes. show() displays the toast and starts the clip only when the sound flag is set.
 * makeText inflates a full-width layout holding the message.
 */
package com.braratra.business.widget.toast;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.braratra.business.R;

public class NewDataPromptToast extends Toast {
	private boolean isSound;
	private MediaPlayer mPlayer;

	public NewDataPromptToast(Context context) {
		this(context,false);
	}

	public NewDataPromptToast(Context context,boolean isSound) {
		super(context);
		this.isSound = isSound;
		mPlayer = MediaPlayer.create(context, R.raw.newdata_prompt);
		mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// Frees the player's resources once the clip has played to the end.
				mp.release();
			}
		});
	}
	
	@Override
	public void show() {
		super.show();
		if(isSound){
		mPlayer.start();
		}
	}

	public void setIsSound(boolean isSound) {
		this.isSound = isSound;
	}

	public static NewDataPromptToast makeText(Context context,
			CharSequence message,boolean isSound) {
		NewDataPromptToast result = new NewDataPromptToast(context,isSound);
		LayoutInflater inflate = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		View v = inflate.inflate(R.layout.newdata_prompt_toast, null);
		// The minimum width is set to the display width in pixels, so the prompt spans the screen.
		v.setMinimumWidth(dm.widthPixels);
		TextView tv = (TextView) v
				.findViewById(R.id.newdata_prompt_toast_message);
		tv.setText(message);
		result.setView(v);
		// 600 is passed to setDuration as a raw value, not as one of the Toast LENGTH constants.
		result.setDuration(600);
		// The vertical offset is 75 density-independent pixels converted to pixels. For example, a
		// display with density 2.0 gives 150 px.
		result.setGravity(Gravity.TOP, 0, (int) (75 * dm.density));

		return result;
	}
}
