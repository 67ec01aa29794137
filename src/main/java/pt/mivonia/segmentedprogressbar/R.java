package pt.mivonia.segmentedprogressbar;

/** Resource ids of this package, pinned to their entries in the resource table. */
public final class R {
    /**
     * Dimension resource ids; read sizes through Resources, not as pixels.
     */
    public static final class dimen {
        public static final int default_corner_radius = 2131165292;
        public static final int default_segment_margin = 2131165293;
        public static final int default_segment_stroke_width = 2131165294;
    }

    /**
     * Integer resource ids; read the values through Resources, not directly.
     */
    public static final class integer {
        public static final int default_segments_count = 2131427336;
        public static final int default_time_per_segment_ms = 2131427337;
    }

    /**
     * Attribute id arrays for obtainStyledAttributes; each int constant below indexes into its
     * matching array.
     */
    public static final class styleable {
        public static final int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968630, 2130969261};
        public static final int[] FontFamily = {2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969142, 2130969151, 2130969152, 2130969153, 2130970021};
        public static final int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int[] GradientColorItem = {16843173, 16844052};
        public static final int[] RecyclerView = {16842948, 16842987, 16842993, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969276, 2130969656, 2130969767, 2130969792};
        /**
         * Order matters: SegmentedProgressBar_* indexes 0 to 8 address these nine entries, so
         * reordering them breaks TypedArray lookups.
         */
        public static final int[] SegmentedProgressBar = {2130969689, 2130969690, 2130969691, 2130969692, 2130969693, 2130969694, 2130969695, 2130969966, 2130969996};
        public static final int SegmentedProgressBar_segmentBackgroundColor = 0;
        public static final int SegmentedProgressBar_segmentCornerRadius = 1;
        public static final int SegmentedProgressBar_segmentMargins = 2;
        public static final int SegmentedProgressBar_segmentSelectedBackgroundColor = 3;
        public static final int SegmentedProgressBar_segmentSelectedStrokeColor = 4;
        public static final int SegmentedProgressBar_segmentStrokeColor = 5;
        public static final int SegmentedProgressBar_segmentStrokeWidth = 6;
        public static final int SegmentedProgressBar_timePerSegment = 7;
        public static final int SegmentedProgressBar_totalSegments = 8;
        public static final int[] ViewPager2 = {16842948};
    }
}
