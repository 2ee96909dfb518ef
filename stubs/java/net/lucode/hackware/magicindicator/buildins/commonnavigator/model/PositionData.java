// Stand-in for MagicIndicator 1.7 (net.lucode.hackware.magicindicator, hackware1993, JitPack only, not served here):
// where a title sits in the strip, and where its content (text) sits.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
    public int mContentLeft;
    public int mContentTop;
    public int mContentRight;
    public int mContentBottom;

    public int width() {
        return mRight - mLeft;
    }

    public int height() {
        return mBottom - mTop;
    }
}
