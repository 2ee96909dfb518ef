// Stand-in for MagicIndicator 1.7 (net.lucode.hackware.magicindicator, hackware1993, JitPack only, not served here):
// what MagicIndicator shows and hands the pager's events to.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();
}
