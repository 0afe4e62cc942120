/*
 * Shows the finished picture held in Constant.SHARE_BITMAP and offers sharing it to Facebook,
 * saving it as a JPEG on external storage, or moving on to the gallery or the picture menu.
 * Facebook work goes through a UiLifecycleHelper that receives this activity's create, resume,
 * pause, save, destroy and result calls. Dialog outcomes are reported to dialogCallback and
 * session changes to onSessionStateChange. pendingAction survives recreation through the
 * saved-state bundle, and a session token update replays a pending photo post. A banner ad view is
 * added to the layout but requested only when Prefs.isNoAds is false, and music follows
 * Prefs.isSound on resume and stops on pause.
 */
package com.zenneren.coloring.princess;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lorrero.princesstiny.lib.utils.Constant;
import com.lorrero.princesstiny.lib.utils.Prefs;
import com.lorrero.princesstiny.lib.utils.SoundDude;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.Facebook;
import com.facebook.widget.FacebookDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

public class ShowScreenActivity extends FragmentActivity implements
		View.OnClickListener {
	ImageView imgItem_bg;
	ImageView imgItem;

	int imgWidth;
	int imgHeight;

	private Facebook facebook;

	private AsyncFacebookRunner mAsyncRunner;

	private SharedPreferences mPrefs;

	private UiLifecycleHelper uiHelper;


	/**
	 * Same bitmap as Constant.SHARE_BITMAP, captured in onCreate; the Facebook post uses this copy
	 * while saving reads the constant again.
	 */
	private Bitmap btm;
	private AlertDialog alert;

	// share on fb
	private static final String PENDING_ACTION_BUNDLE_KEY = "com.facebook.samples.hellofacebook:PendingAction";

	private AlertDialog alertDialog;
	/**
	 * Set once in onCreate; decides whether postPhoto can open the photo share dialog.
	 */
	private boolean canPresentShareDialogWithPhotos;

	RelativeLayout main_layout;

	/*------------------ AdView ------------*/
	com.google.android.gms.ads.AdView adView;

	/*--------------------- On create ----------------*/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		uiHelper = new UiLifecycleHelper(this, callback);
		uiHelper.onCreate(savedInstanceState);

		// play the show sound once
		if (Constant.isSound) {
			SoundDude.btnSound(this, R.raw.show_music);
			Constant.isSound = false;
		}

		// Restores the pending action that onSaveInstanceState wrote under the same key.
		if (savedInstanceState != null) {
			String name = savedInstanceState.getString(PENDING_ACTION_BUNDLE_KEY);
			pendingAction = PendingAction.valueOf(name);
		}
		setContentView(R.layout.show_screen);

		findViewById(R.id.btnShareFB).setOnClickListener(this);
		findViewById(R.id.btnSave).setOnClickListener(this);
		findViewById(R.id.btnGreenery).setOnClickListener(this);
		findViewById(R.id.btnDone).setOnClickListener(this);
		findViewById(R.id.btnSelect).setOnClickListener(this);
		btm = Constant.SHARE_BITMAP;
		imgItem = (ImageView) findViewById(R.id.imgItem);

		imgItem.setImageBitmap(Constant.SHARE_BITMAP);

		// Loads SoundDude first if it has not been loaded yet, so music can start.
		if (Prefs.isSound) {
			if (!SoundDude.loaded)
				SoundDude.load(getApplicationContext());
			SoundDude.musicStart();
		}
		imgItem_bg = (ImageView) findViewById(R.id.imgItem_bg);
		imgItem_bg.setImageBitmap(BitmapFactory.decodeResource(getResources(),
				R.drawable.img_item_bg));

		// Must come after both image views are looked up, since setSize resizes them.
		setSize();
		/*------------ set up ad -------------*/
		
		
		main_layout = (RelativeLayout)findViewById(R.id.layoutScreen);
		adView = new com.google.android.gms.ads.AdView(
				getApplicationContext());
		adView.setAdUnitId(getString(R.string.banner));
		adView.setAdSize(com.google.android.gms.ads.AdSize.FULL_BANNER);

		RelativeLayout.LayoutParams adViewParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Centers the banner horizontally within the layout.
		adViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 10);
		adView.setLayoutParams(adViewParams);
		main_layout.addView(adView);
		// The banner view is always added; only the ad request depends on the no-ads preference.
		if (!Prefs.isNoAds) {
			com.google.android.gms.ads.AdRequest adRequestWithTag = new com.google.android.gms.ads.AdRequest.Builder()
					.build();
			adView.loadAd(adRequestWithTag);
		}

		canPresentShareDialogWithPhotos = FacebookDialog.canPresentShareDialog(
				this, FacebookDialog.ShareDialogFeature.PHOTOS);
	}

	public void setSize() {
		if (Constant.DIFF_SCREEN_SIZE) {
			// The frame takes 74% of each screen dimension and the picture 86% of that, e.g. a
			// 1000 px tall screen gives a 740 px frame and a 636 px picture.
			imgHeight = (int) (Constant.SCREEN_H * 0.74);
			imgWidth = (int) (Constant.SCREEN_W * 0.74);

			imgItem.getLayoutParams().height = (int) (imgHeight * 0.86);
			imgItem.getLayoutParams().width = (int) (imgWidth * 0.86);
			imgItem_bg.getLayoutParams().height = imgHeight;
			imgItem_bg.getLayoutParams().width = imgWidth;
		}
	}

	/*-------------- on click -------------*/
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnDone:

			finish();

			break;
		case R.id.btnShareFB:

			postPhoto();

			break;

		case R.id.btnSave:
			// A null name selects a time-based file name and the "saved" toast.
			save_colored_image(null);
			break;
		case R.id.btnGreenery:
			Intent intent = new Intent(ShowScreenActivity.this,
					GalleryActivity.class);
			startActivity(intent);
			// Finishing keeps this screen from staying under the gallery on the back stack.
			finish();
			break;
		case R.id.btnSelect:
			Intent intent2 = new Intent(ShowScreenActivity.this,
					MenuItemActivity.class);
			startActivity(intent2);
			finish();
			break;
		}
	}

	/*------------------- Facebook ---------------*/
	private enum PendingAction {
		NONE, POST_PHOTO, POST_STATUS_UPDATE
	}

	private Session.StatusCallback callback = new Session.StatusCallback() {
		@Override
		public void call(Session session, SessionState state,
				Exception exception) {
			onSessionStateChange(session, state, exception);
		}
	};
	/**
	 * Starts as NONE, so session changes do nothing until a post is pending.
	 */
	private PendingAction pendingAction = PendingAction.NONE;

	/**
	 * A cancel or denied permission while an action is pending shows a notice and clears it. A
	 * token update runs the pending post, if any.
	 */
	private void onSessionStateChange(Session session, SessionState state,
			Exception exception) {
		if (pendingAction != PendingAction.NONE
				&& (exception instanceof FacebookOperationCanceledException || exception instanceof FacebookAuthorizationException)) {
			new AlertDialog.Builder(ShowScreenActivity.this)
					.setTitle(R.string.cancelled)
					.setMessage(R.string.permission_not_granted)
					.setPositiveButton(R.string.ok, null).show();
			pendingAction = PendingAction.NONE;
		} else if (state == SessionState.OPENED_TOKEN_UPDATED) {
			handlePendingAction();
		}
	}

	private void handlePendingAction() {
		// Only a photo post is replayed; any other pending action is just cleared.
		if (pendingAction == PendingAction.POST_PHOTO)
			postPhoto();
		pendingAction = PendingAction.NONE;
	}

	private void postPhoto() {
		if (canPresentShareDialogWithPhotos) {
			FacebookDialog shareDialog = createShareDialogBuilderForPhoto(
					btm).build();
			// Tracking the call lets uiHelper pair the returning result in onActivityResult with
			// dialogCallback.
			uiHelper.trackPendingDialogCall(shareDialog.present());
		} else {
			Log.v("TAG", "AAAAAAAAA2");
		}
	}

	private FacebookDialog.PhotoShareDialogBuilder createShareDialogBuilderForPhoto(
			Bitmap... photos) {
		// The varargs form one photo list for the dialog; postPhoto passes only btm.
		return new FacebookDialog.PhotoShareDialogBuilder(this)
				.addPhotos(Arrays.asList(photos));
	}

	/*------------------- Save to gallery -------------------*/

	private String save_colored_image(String tempName) {
		// Writes Constant.SHARE_BITMAP as a quality-100 JPEG into a "Coloring Book Princess"
		// folder on external storage, named by tempName or, when that is null, by the current time
		// in milliseconds. If storage is not mounted, f stays null, the FileOutputStream
		// constructor throws, and the catch handles it like any other write failure. Returns the
		// target path whenever f was set, even if writing failed, otherwise null.
		File image_file = null;
		File dir = null;
		File f = null;

		try {
			Bitmap bitmap = Constant.SHARE_BITMAP;

			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				dir = Environment.getExternalStorageDirectory();
				image_file = new File(dir, "Coloring Book Princess");
				Log.d("Dir", image_file.getCanonicalPath());
				// Creates the folder, with any missing parents, on the first save.
				if (!image_file.exists()) {
					image_file.mkdirs();
				}
				if (tempName == null) {
					Long tsLong = System.currentTimeMillis();
					f = new File(image_file.getAbsolutePath() + File.separator
							+ tsLong + ".jpg");
				} else
					f = new File(image_file.getAbsolutePath() + File.separator
							+ tempName + ".jpg");
			}
			FileOutputStream os = new FileOutputStream(f);

			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
			os.close();

			if (tempName == null)
				Toast.makeText(this, "Saved your photo to gallery ",
						Toast.LENGTH_SHORT).show();
			else if (tempName == "copy")
				Toast.makeText(this, "Copied", Toast.LENGTH_SHORT).show();

		} catch (Exception e) {
			// Only the default save shows a failure toast; a named save reports nothing but the
			// stack trace.
			if (tempName == null)
				Toast.makeText(this,
						"Photo is not saved..try again" + (f != null ? f.getAbsolutePath() : ""),
						Toast.LENGTH_SHORT).show();
			e.printStackTrace();

		}
		return f != null ? f.getAbsolutePath() : null;
	}

	/*------------------------- on result --------------------*/
	private FacebookDialog.Callback dialogCallback = new FacebookDialog.Callback() {
		@Override
		public void onError(FacebookDialog.PendingCall pendingCall, Exception error,
				Bundle data) {
			Log.d("HelloFacebook", String.format("Error: %s", error.toString()));
		}

		@Override
		public void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) {
			Log.d("HelloFacebook", "Success!");
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards results so share dialog outcomes reach dialogCallback.
		uiHelper.onActivityResult(requestCode, resultCode, data, dialogCallback);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!Prefs.isSound)
			SoundDude.musicPause();
		else
			SoundDude.musicStart();

		uiHelper.onResume();
		adView.resume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		uiHelper.onSaveInstanceState(outState);
		// Stores the enum name so onCreate can rebuild it with valueOf.
		outState.putString(PENDING_ACTION_BUNDLE_KEY, pendingAction.name());
	}

	@Override
	public void onPause() {
		super.onPause();
		SoundDude.musicPause();
		uiHelper.onPause();
		adView.pause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Tears down the helper and the ad, then detaches the ad view and drops the reference.
		uiHelper.onDestroy();
		adView.destroy();
		main_layout.removeView(adView);
		adView = null;
	}
}
