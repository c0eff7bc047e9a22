package support

import androidx.viewpager2.widget.ViewPager2

/** Accessibility actions of one pager: a DelegateWrapper command moves [viewPager] a page on. */
class PagerAccessibilityHelper(@JvmField val viewPager: ViewPager2)
