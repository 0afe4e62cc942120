// Stand-in for the Facebook SDK 3 share dialog: a share service, not rebuilt. A share dialog can be
// presented only through the Facebook app, and canPresentShareDialog asks whether it is installed.
package com.facebook.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;

import java.util.Collection;

public class FacebookDialog {

	public enum ShareDialogFeature {
		PHOTOS
	}

	/**
	 * The features are ignored and only the app's presence is checked; the SDK also checks that
	 * the installed app supports them.
	 */
	public static boolean canPresentShareDialog(Context context, ShareDialogFeature... features) {
		try {
			context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public PendingCall present() {
		return new PendingCall();
	}

	public static class PendingCall {
	}

	public interface Callback {
		void onError(PendingCall pendingCall, Exception error, Bundle data);

		void onComplete(PendingCall pendingCall, Bundle data);
	}

	public static class PhotoShareDialogBuilder {

		public PhotoShareDialogBuilder(Activity activity) {
		}

		public PhotoShareDialogBuilder addPhotos(Collection<Bitmap> photos) {
			return this;
		}

		public FacebookDialog build() {
			return new FacebookDialog();
		}
	}
}
