package app.weather.cards;

/**
 * Page-change listener whose callbacks all do nothing.
 */
public final class EmptyPageListener implements N0.e_2 {

   @Override
   public final void a(int position, float positionOffset, int positionOffsetPixels) {
   }

   @Override
   public final void b(int value) {
   }

   @Override
   public final void c(int value) {
   }
}
