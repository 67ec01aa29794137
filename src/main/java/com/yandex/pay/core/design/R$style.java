package com.yandex.pay.core.design;

public final class R$style {
    /**
     * These are style resource IDs for text appearance calls. The size letter in each name is part
     * of the name, and the real values live in the resource.
     */
    public static final int YPayTextAppearance_Text_L_Medium = 2132084170;
    public static final int YPayTextAppearance_Text_M_Medium = 2132084176;
    public static final int YPayTextAppearance_Text_M_Secondary = 2132084181;
    public static final int YPayTextAppearance_Text_S = 2132084183;
    public static final int YPayTextAppearance_Text_S_Medium = 2132084185;
    public static final int YPayTextAppearance_Text_S_Secondary = 2132084188;
    public static final int YPayTextAppearance_Text_XS_Medium = 2132084195;
    public static final int YPayTextAppearance_Text_XXS = 2132084198;
    /**
     * This style ID is for the bottom sheet dialog window animation, not for text.
     */
    public static final int ypay_BottomSheetDialogAnimation = 2132084215;

    private R$style() {
    }
}
