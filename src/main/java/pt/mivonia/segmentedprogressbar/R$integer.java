package pt.mivonia.segmentedprogressbar;

/**
 * Integer resource ids; read the values through Resources, not directly.
 */
public final class R$integer {
    public static final int default_segments_count = 2131427336;
    public static final int default_time_per_segment_ms = 2131427337;
}
