// Stand-in for MagicIndicator 1.7 (net.lucode.hackware.magicindicator, hackware1993, JitPack only, not served here):
// colour blending between two ARGB colours.
package net.lucode.hackware.magicindicator.buildins;

public final class ArgbEvaluatorHolder {

    private ArgbEvaluatorHolder() {
    }

    /** Each channel of the colour {@code fraction} (0..1) of the way from {@code start} to {@code end}. */
    public static int eval(float fraction, int start, int end) {
        int result = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int a = (start >>> shift) & 0xff;
            int b = (end >>> shift) & 0xff;
            result |= ((a + (int) (fraction * (b - a))) & 0xff) << shift;
        }
        return result;
    }
}
