/*
 * Tests the menu that the launcher opens: two pager pages of six scenes each, next and back
 * buttons that hide at the ends, album and home buttons, and a scene tap that opens the coloring
 * page only after a delay. The statics that the app reads or sets (Constant.CURRENT_PAGE, the
 * screen size, SoundDude.loaded) are reset before use, so a value left by an earlier test can't
 * decide the result.
 */
package com.zenneren.coloring.princess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.lorrero.game.lib.adapter.JazzyViewPager;
import com.lorrero.princesstiny.lib.utils.Constant;
import com.lorrero.princesstiny.lib.utils.SoundDude;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	private MenuItemActivity menu() {
		// The menu opens on this page; tapZoomsThenOpensThatPage leaves it at 1.
		Constant.CURRENT_PAGE = 0;
		return (MenuItemActivity) Host.launch();
	}

	private GridView grid(MenuItemActivity menu, int page) {
		// Runs the work posted to the main looper so the pager's page views exist before they are
		// looked up.
		shadowOf(Looper.getMainLooper()).idle();
		JazzyViewPager pager = menu.findViewById(R.id.menu_item_viewpager);
		return pager.findViewFromObject(page).findViewById(R.id.gridView);
	}

	@Test
	public void launcherSetsUpAndOpensMenu() {
		// Both are cleared first, so the assertions below can only pass if MainActivity sets them
		// itself.
		SoundDude.loaded = false;
		Constant.SCREEN_W = Constant.SCREEN_H = 0;
		Host.registerMusic();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(800, Constant.SCREEN_W);
		assertEquals(480, Constant.SCREEN_H);
		assertTrue(SoundDude.loaded);
		// MainActivity finishes itself once it has started the menu.
		assertTrue(main.isFinishing());
		assertTrue(Host.next(main) instanceof MenuItemActivity);
	}

	@Test
	public void nextAndBackPageThroughTwoPagesOfSix() {
		MenuItemActivity menu = menu();
		JazzyViewPager pager = menu.findViewById(R.id.menu_item_viewpager);
		View back = menu.findViewById(R.id.btn_back_menu_item), next = menu.findViewById(R.id.btn_next_menu_item);
		// Two pages of six give twelve scenes, and page p, position i is scene p*6+i+1.
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(6, grid(menu, 0).getAdapter().getCount());
		// Back is hidden on the first page and next on the last.
		assertEquals(View.GONE, back.getVisibility());

		next.performClick();
		assertEquals(1, pager.getCurrentItem());
		assertEquals(6, grid(menu, 1).getAdapter().getCount());
		assertEquals(View.GONE, next.getVisibility());
		assertEquals(View.VISIBLE, back.getVisibility());

		back.performClick();
		assertEquals(0, pager.getCurrentItem());
		assertEquals(View.GONE, back.getVisibility());
		assertEquals(View.VISIBLE, next.getVisibility());
	}

	@Test
	public void albumOpensGalleryAndHomeFinishes() {
		MenuItemActivity menu = menu();
		menu.findViewById(R.id.btn_album).performClick();
		assertEquals(GalleryActivity.class.getName(),
				shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		menu.findViewById(R.id.btn_home_menu_item).performClick();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void tapZoomsThenOpensThatPage() {
		MenuItemActivity menu = menu();
		menu.findViewById(R.id.btn_next_menu_item).performClick();
		GridView grid = grid(menu, 1);
		grid.performItemClick(grid.getChildAt(2), 2, 0);
		// The tap only starts the zoom; nothing has been started yet.
		assertEquals(null, shadowOf(menu).peekNextStartedActivity());

		// One second of looper time runs the delayed start.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Intent intent = shadowOf(menu).peekNextStartedActivity();
		assertEquals("mode new", intent.getStringExtra("mode"));
		// Page 1, position 2 gives 1*6+2+1 = 9, hence "09".
		assertEquals("09", intent.getStringExtra("imageName"));
		// The page number is remembered so the menu can reopen on it.
		assertEquals(1, Constant.CURRENT_PAGE);
		assertTrue(menu.isFinishing());
		ColoringPageActivity page = Host.next(menu);
		assertEquals(View.VISIBLE, page.findViewById(R.id.image_color).getVisibility());
		// scene 09: a point on its diamond outline that lies on no other scene's outline
		View fill = page.findViewById(R.id.fillView);
		assertEquals(Color.BLACK, Host.pixel(fill, 410, 232));
		// The centre of the 640x384 page is still unfilled white.
		assertEquals(Color.WHITE, Host.pixel(fill, 320, 192));
	}
}
