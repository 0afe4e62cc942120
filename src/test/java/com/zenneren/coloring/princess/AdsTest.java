/*
 * Counts AdView banners among the direct children of each screen's root layout and checks that no
 * dialog is open.
 */
package com.zenneren.coloring.princess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	private int banners(Activity activity, int layout) {
		ViewGroup main = activity.findViewById(layout);
		int count = 0;
		// Only direct children are counted, so a banner nested deeper would not be seen.
		for (int i = 0; i < main.getChildCount(); i++) {
			if (main.getChildAt(i) instanceof AdView)
				count++;
		}
		return count;
	}

	@Test
	public void pagesShowABannerAndNoInterstitial() {
		ColoringPageActivity page = Host.page();
		assertEquals(1, banners(page, R.id.main_layout));
		assertNull(ShadowDialog.getLatestDialog());
		// The finish button leads to the next screen, which must also hold exactly one banner.
		page.findViewById(R.id.btn_share_coloring).performClick();
		assertEquals(1, banners(Host.next(page), R.id.layoutScreen));
	}
}
