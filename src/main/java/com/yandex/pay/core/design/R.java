package com.yandex.pay.core.design;

/** Resource ids of this package, pinned to their entries in the resource table. */
public final class R {
    public static final class anim {
        /**
         * These are resource IDs, not animations. Changing a number breaks lookups against the
         * packaged resources.
         */
        public static final int ypay_fade_in = 2130772040;
        public static final int ypay_fade_out = 2130772041;

        private anim() {
        }
    }

    public static final class animator {
        /**
         * Animator resource IDs. They run consecutively from 2130837542 to 2130837546, and only their
         * uniqueness matters.
         */
        public static final int ypay_back_button_resize = 2130837542;
        public static final int ypay_slide_in_to_left = 2130837543;
        public static final int ypay_slide_in_to_right = 2130837544;
        public static final int ypay_slide_out_to_left = 2130837545;
        public static final int ypay_slide_out_to_right = 2130837546;

        private animator() {
        }
    }

    public static final class array {
        /**
         * This is an array resource ID. Read the contents through Resources, because the int itself is
         * not the data.
         */
        public static final int ypay_linear_gradient_plus_glyph = 2130903052;

        private array() {
        }
    }

    public static final class color {
        /**
         * These are color resource IDs, not ARGB values. Resolve them through the Context before
         * drawing, because the ID itself would render as an arbitrary color. Gaps between numbers are
         * normal, since only uniqueness counts.
         */
        public static final int ypay_border_icon = 2131100802;
        public static final int ypay_button_disabled = 2131100806;
        public static final int ypay_button_primary_normal = 2131100811;
        public static final int ypay_color_1_400 = 2131100820;
        public static final int ypay_color_4_200 = 2131100836;
        public static final int ypay_color_4_400 = 2131100838;
        public static final int ypay_control_active_dark = 2131100865;
        public static final int ypay_control_active_dark_disabled = 2131100866;
        public static final int ypay_control_default = 2131100867;
        public static final int ypay_control_default_disabled = 2131100868;
        public static final int ypay_control_handle_default = 2131100869;
        public static final int ypay_control_handle_disabled = 2131100870;
        public static final int ypay_default_200 = 2131100875;
        public static final int ypay_default_50 = 2131100878;
        public static final int ypay_default_500 = 2131100879;
        public static final int ypay_payment_button_edge_effect = 2131100901;
        public static final int ypay_static_black = 2131100912;
        public static final int ypay_static_brand = 2131100913;
        public static final int ypay_static_white = 2131100915;
        public static final int ypay_surface_elevated_0 = 2131100916;
        public static final int ypay_text_link_normal = 2131100922;
        public static final int ypay_text_negative = 2131100924;
        public static final int ypay_text_plus_text_end = 2131100930;
        public static final int ypay_text_plus_text_start = 2131100931;
        public static final int ypay_text_positive = 2131100932;
        public static final int ypay_text_primary = 2131100933;
        public static final int ypay_text_primary_dark = 2131100934;
        public static final int ypay_text_primary_inverted = 2131100935;
        public static final int ypay_text_quaternary = 2131100938;
        public static final int ypay_text_secondary = 2131100940;
        public static final int ypay_text_tertiary_inverted = 2131100945;

        private color() {
        }
    }

    public static final class dimen {
        /**
         * These are dimension resource IDs, not sizes. Resolve them with
         * Resources.getDimensionPixelSize or a similar call to get pixels for the current density.
         */
        public static final int ypay_avatar_size_large = 2131166076;
        public static final int ypay_avatar_size_max = 2131166077;
        public static final int ypay_avatar_size_medium = 2131166078;
        public static final int ypay_avatar_size_small = 2131166079;
        public static final int ypay_bank_icon_height_large = 2131166082;
        public static final int ypay_bank_icon_height_medium = 2131166083;
        public static final int ypay_bank_icon_height_small = 2131166084;
        public static final int ypay_bank_icon_width_large = 2131166085;
        public static final int ypay_bank_icon_width_medium = 2131166086;
        public static final int ypay_bank_icon_width_small = 2131166087;
        public static final int ypay_bottomsheet_top_handle = 2131166088;
        public static final int ypay_button_corner_radius = 2131166089;
        public static final int ypay_button_min_width = 2131166091;
        public static final int ypay_card_item_height = 2131166093;
        public static final int ypay_corner_radius = 2131166100;
        /**
         * The number in a grid name is only part of the name. The actual size comes from the resolved
         * resource, so ypay_grid_12 is not 12 by itself.
         */
        public static final int ypay_grid_12 = 2131166108;
        public static final int ypay_grid_16 = 2131166112;
        public static final int ypay_grid_24 = 2131166117;
        public static final int ypay_grid_4 = 2131166125;
        public static final int ypay_grid_40 = 2131166126;
        public static final int ypay_grid_6 = 2131166128;
        public static final int ypay_grid_60 = 2131166129;
        public static final int ypay_grid_8 = 2131166132;
        public static final int ypay_license_agreement_height = 2131166138;
        /**
         * Logo heights and widths come in matching size steps (min, small, medium, large, max). Use a
         * pair from the same step to keep the proportions.
         */
        public static final int ypay_logo_height_large = 2131166141;
        public static final int ypay_logo_height_max = 2131166142;
        public static final int ypay_logo_height_medium = 2131166143;
        public static final int ypay_logo_height_min = 2131166144;
        public static final int ypay_logo_height_small = 2131166145;
        public static final int ypay_logo_width_large = 2131166146;
        public static final int ypay_logo_width_max = 2131166147;
        public static final int ypay_logo_width_max_width_with_percent = 2131166148;
        public static final int ypay_logo_width_medium = 2131166149;
        public static final int ypay_logo_width_min = 2131166150;
        public static final int ypay_logo_width_small = 2131166151;
        public static final int ypay_padding_base_screen = 2131166153;
        public static final int ypay_plus_points_view_elevation = 2131166154;
        public static final int ypay_plus_points_view_horizontal_padding = 2131166155;
        public static final int ypay_plus_points_view_radius = 2131166156;
        public static final int ypay_plus_points_view_vertical_padding = 2131166157;
        public static final int ypay_plus_view_height = 2131166158;
        public static final int ypay_switch_toggle_width = 2131166172;

        private dimen() {
        }
    }

    public static final class drawable {
        /**
         * These are drawable resource IDs. Resolve them through the Context, because the int cannot be
         * drawn directly.
         */
        public static final int ypay_bg_avatar_round = 2131231663;
        public static final int ypay_bg_button_shimmer = 2131231666;
        public static final int ypay_bg_card_border = 2131231667;
        public static final int ypay_bg_checkout_button_dark = 2131231670;
        public static final int ypay_bg_checkout_button_light = 2131231671;
        public static final int ypay_bg_error_snackbar = 2131231676;
        public static final int ypay_bg_line_divider_decorator = 2131231677;
        public static final int ypay_bg_main_button = 2131231678;
        public static final int ypay_bg_selected_card = 2131231683;
        public static final int ypay_box_bg_main_button = 2131231692;
        public static final int ypay_box_main_container = 2131231695;
        public static final int ypay_box_main_container_selected = 2131231697;
        /**
         * Most card networks have two separate icons here: ypay_ic_<network> and
         * ypay_ic_card_network_<network>. Having one does not imply the other exists, for example
         * ypay_ic_card_network_uzcard versus ypay_ic_uzcard_light.
         */
        public static final int ypay_ic_american_express = 2131231707;
        public static final int ypay_ic_arrow = 2131231708;
        public static final int ypay_ic_avatar_placeholder = 2131231709;
        public static final int ypay_ic_back = 2131231710;
        public static final int ypay_ic_backend_feedback_spinner = 2131231712;
        public static final int ypay_ic_card_item_radio_checked = 2131231716;
        public static final int ypay_ic_card_item_radio_locked = 2131231717;
        public static final int ypay_ic_card_item_radio_not_checked = 2131231718;
        public static final int ypay_ic_card_network_amex = 2131231719;
        public static final int ypay_ic_card_network_discover = 2131231721;
        public static final int ypay_ic_card_network_humocard = 2131231722;
        public static final int ypay_ic_card_network_jcb = 2131231723;
        public static final int ypay_ic_card_network_maestro = 2131231724;
        public static final int ypay_ic_card_network_mastercard = 2131231725;
        public static final int ypay_ic_card_network_mir = 2131231726;
        public static final int ypay_ic_card_network_unionpay = 2131231727;
        /**
         * Use this as the fallback icon when a network has no entry of its own.
         */
        public static final int ypay_ic_card_network_unknown = 2131231728;
        public static final int ypay_ic_card_network_uzcard = 2131231729;
        public static final int ypay_ic_card_network_visa = 2131231730;
        public static final int ypay_ic_card_network_visa_electron = 2131231731;
        public static final int ypay_ic_content_copy = 2131231735;
        public static final int ypay_ic_discover = 2131231736;
        public static final int ypay_ic_edit = 2131231737;
        public static final int ypay_ic_edit_locked = 2131231738;
        public static final int ypay_ic_ellipse_loading = 2131231739;
        public static final int ypay_ic_error = 2131231740;
        public static final int ypay_ic_humocard = 2131231742;
        public static final int ypay_ic_jcb = 2131231743;
        /**
         * Logo variants are keyed by theme and language suffix, with four combinations. A caller must
         * pick both the theme and the language.
         */
        public static final int ypay_ic_logo_dark_theme_en = 2131231745;
        public static final int ypay_ic_logo_dark_theme_ru = 2131231746;
        public static final int ypay_ic_logo_light_theme_en = 2131231747;
        public static final int ypay_ic_logo_light_theme_ru = 2131231748;
        public static final int ypay_ic_maestro = 2131231749;
        public static final int ypay_ic_mastercard = 2131231750;
        public static final int ypay_ic_mir = 2131231751;
        public static final int ypay_ic_nfc_spinner = 2131231755;
        public static final int ypay_ic_no_signal = 2131231756;
        public static final int ypay_ic_plus_11 = 2131231758;
        public static final int ypay_ic_plus_13 = 2131231760;
        public static final int ypay_ic_success = 2131231767;
        public static final int ypay_ic_union_pay = 2131231769;
        public static final int ypay_ic_unknown_bank = 2131231770;
        public static final int ypay_ic_uzcard_light = 2131231772;
        public static final int ypay_ic_visa_electron_light = 2131231775;
        public static final int ypay_ic_visa_light = 2131231776;
        /**
         * The dark and light backgrounds are a pair. Switch between them together with the theme.
         */
        public static final int ypay_pay_button_card_number_background_dark = 2131231784;
        public static final int ypay_pay_button_card_number_background_light = 2131231785;
        public static final int ypay_ripple_card = 2131231787;

        private drawable() {
        }
    }

    public static final class style {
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

        private style() {
        }
    }

    public static final class styleable {
        /**
         * These are attribute ID arrays for obtainStyledAttributes. Each index constant is a position
         * in its array; for example, ContactEditText_hint = 0 reads 2130969180. Reordering an array
         * requires updating its indices.
         */
        public static final int[] ContactEditText = new int[]{2130969180, 2130969219};
        public static final int ContactEditText_hint = 0;
        public static final int ContactEditText_inputType = 1;
        public static final int[] MainButton = new int[]{2130969761, 2130969970};
        public static final int MainButton_size = 0;
        public static final int MainButton_title = 1;
        public static final int[] YandexPlusPointsProgressView = new int[]{2130969476, 2130970601};
        public static final int YandexPlusPointsProgressView_max_progress = 0;
        public static final int YandexPlusPointsProgressView_ypay_progress = 1;

        private styleable() {
        }
    }
}
