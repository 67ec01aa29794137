package pt.mivonia.segmentedprogressbar;

/**
 * Dimension resource ids; read sizes through Resources, not as pixels.
 */
public final class R$dimen {
    public static final int default_corner_radius = 2131165292;
    public static final int default_segment_margin = 2131165293;
    public static final int default_segment_stroke_width = 2131165294;
}
