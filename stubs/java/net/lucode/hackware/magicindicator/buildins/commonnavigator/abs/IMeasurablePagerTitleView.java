// Stand-in for MagicIndicator 1.7 (net.lucode.hackware.magicindicator, hackware1993, JitPack only, not served here):
// a title that says where its content lies, in the strip's coordinates.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {

    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
