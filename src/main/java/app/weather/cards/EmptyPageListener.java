/*
 * Implements ViewPager.OnPageChangeListener with all three callbacks empty, so registering it
 * reacts to no page event.
 */
package app.weather.cards;

import androidx.viewpager.widget.ViewPager;

public final class EmptyPageListener implements ViewPager.OnPageChangeListener {

   @Override
   public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
   }

   @Override
   public final void onPageScrollStateChanged(int value) {
   }

   @Override
   public final void onPageSelected(int value) {
   }
}
