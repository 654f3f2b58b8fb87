package com.quaravan.kadvmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import java.time.Duration;
import java.util.LinkedHashSet;
import java.util.Set;

import jp.ixmevo.android.kodokunatatakai.common.specialbanner.SpecialBannerAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Job J19: the special banner slides in once loaded, rises, slides out, and hide or a close removes it.
 */
@RunWith(RobolectricTestRunner.class)
public class kSpecialBannerViewTest {
	@Test
	public void bannerSlidesInRisesSlidesOutAndHides() throws Exception {
		kAdvManager game = kAdvControllerTest.start();
		RelativeLayout layout = new RelativeLayout(game);
		game.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		kSpecialBannerView banner = new kSpecialBannerView(game);
		banner.showWithLayout(layout);
		View ad = layout.getChildAt(0);
		assertTrue(ad instanceof SpecialBannerAds);
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		looper.idle();
		assertNull(ad.getAnimation());

		// One second after the load, the timer hands the slide-in to the UI thread; then come the
		// rise and, after a pause, the slide-out, each its own animation.
		for (int i = 0; i < 100 && looper.isIdle(); i++)
			Thread.sleep(50);
		Set<Animation> stages = new LinkedHashSet<>();
		for (int i = 0; i < 5000 && (stages.isEmpty() || ad.getAnimation() != null); i++) {
			if (looper.isIdle())
				looper.idleFor(Duration.ofMillis(16));
			else
				looper.runOneTask();
			if (ad.getAnimation() != null)
				stages.add(ad.getAnimation());
		}
		assertEquals(3, stages.size());
		assertEquals(View.INVISIBLE, ad.getVisibility());
		assertEquals(1, layout.getChildCount());

		banner.hide();
		assertEquals(0, layout.getChildCount());
	}

	@Test
	public void closingBeforeTheBannerLoadsRemovesIt() throws Exception {
		kAdvManager game = kAdvControllerTest.start();
		// A layout off the window: the banner is added but has not loaded.
		RelativeLayout layout = new RelativeLayout(game);
		kSpecialBannerView banner = new kSpecialBannerView(game);
		banner.showWithLayout(layout);
		assertEquals(1, layout.getChildCount());
		banner.onDismiss();
		assertEquals(0, layout.getChildCount());
	}
}
