package com.yandex.pay.strings;

/** Resource ids of this package, pinned to their entries in the resource table. */
public final class R {
    /**
     * Plural resource IDs. Resolve them with getQuantityString and a count, not getString, so the
     * right quantity form is chosen.
     */
    public static final class plurals {
        public static final int ypay_plus_points = 2131886106;
        public static final int ypay_products = 2131886107;
    }

    /**
     * String resource IDs. Each field is a compile-time constant, so the number is copied into every
     * class that reads it, and those classes must be rebuilt together with this one. Always refer to a
     * string by field name, never by its literal number, because the number can change whenever the
     * resource set changes.
     */
    public static final class string {
        /**
         * The numbers rise in declaration order but skip values, so the next ID cannot be predicted
         * from its neighbour.
         */
        public static final int ypay_accessibility_pay_button_card_format = 2132018671;
        public static final int ypay_accessibility_pay_button_prompt = 2132018672;
        public static final int ypay_accessibility_user_account_format = 2132018673;
        public static final int ypay_accessibility_user_account_relogin = 2132018674;
        public static final int ypay_add_card_loading_title = 2132018678;
        public static final int ypay_addcard_card_check = 2132018682;
        public static final int ypay_addcard_confirm_card_and_pay = 2132018684;
        public static final int ypay_addcard_input_cvv_wrong = 2132018688;
        public static final int ypay_addcard_input_expirydate_wrong = 2132018691;
        public static final int ypay_addcard_input_number_wrong = 2132018694;
        public static final int ypay_addcard_nfc_enable_title = 2132018698;
        public static final int ypay_addcard_nfc_scan_in_progress_title = 2132018700;
        public static final int ypay_announcement_deleted_contact = 2132018706;
        public static final int ypay_announcement_existing_contact_updated = 2132018707;
        public static final int ypay_announcement_saved_new_contact = 2132018708;
        public static final int ypay_back = 2132018709;
        public static final int ypay_backend_feedback_checking_card_subtitle = 2132018710;
        public static final int ypay_backend_feedback_success_subtitle = 2132018714;
        public static final int ypay_backend_feedback_success_title = 2132018715;
        public static final int ypay_billing_contact_email_field_in_error = 2132018716;
        public static final int ypay_billing_contact_more_one_field_in_error = 2132018718;
        public static final int ypay_billing_contact_name_format = 2132018719;
        public static final int ypay_billing_contact_phone_field_in_error = 2132018720;
        public static final int ypay_button_error_message = 2132018726;
        public static final int ypay_button_error_message_short = 2132018727;
        /**
         * Entries ending in _format are presumably read with getString(id, args). The argument count
         * must match the resource text, and this class cannot check that.
         */
        public static final int ypay_card_description_format = 2132018731;
        public static final int ypay_card_item_label = 2132018732;
        public static final int ypay_card_last4_small = 2132018733;
        /**
         * Card network labels, one per network, with ypay_card_network_unknown for anything not
         * listed. Adding a network needs both a resource and a field here.
         */
        public static final int ypay_card_network_amex = 2132018734;
        public static final int ypay_card_network_discover = 2132018735;
        public static final int ypay_card_network_format = 2132018736;
        public static final int ypay_card_network_humocard = 2132018737;
        public static final int ypay_card_network_jcb = 2132018738;
        public static final int ypay_card_network_maestro = 2132018739;
        public static final int ypay_card_network_mastercard = 2132018740;
        public static final int ypay_card_network_mir = 2132018741;
        public static final int ypay_card_network_unionPay = 2132018742;
        public static final int ypay_card_network_unknown = 2132018743;
        public static final int ypay_card_network_uzCard = 2132018744;
        public static final int ypay_card_network_visa = 2132018745;
        public static final int ypay_card_network_visaElectron = 2132018746;
        public static final int ypay_card_number_format = 2132018748;
        public static final int ypay_card_selection_button_title = 2132018749;
        public static final int ypay_card_unavailable = 2132018753;
        public static final int ypay_card_with_last4 = 2132018754;
        public static final int ypay_cart_cart = 2132018755;
        public static final int ypay_cart_discount = 2132018757;
        public static final int ypay_cart_promo = 2132018759;
        public static final int ypay_cart_quantity = 2132018760;
        public static final int ypay_cart_shipping = 2132018761;
        public static final int ypay_cart_total_amount = 2132018762;
        public static final int ypay_cashback_info_plus_points_progress_format = 2132018768;
        public static final int ypay_cashback_label = 2132018770;
        public static final int ypay_cashback_plus_subtitle_bank_card = 2132018771;
        public static final int ypay_cashback_plus_subtitle_pay = 2132018772;
        public static final int ypay_cashback_plus_title_bank_card = 2132018773;
        public static final int ypay_cashback_plus_title_pay = 2132018774;
        public static final int ypay_classic_button_title = 2132018778;
        public static final int ypay_classic_button_title_with_icon = 2132018779;
        public static final int ypay_confirm_add_card_label = 2132018782;
        public static final int ypay_confirm_payment_step_1 = 2132018784;
        public static final int ypay_confirm_payment_text = 2132018786;
        public static final int ypay_continue = 2132018787;
        public static final int ypay_create_billing_contact_all_fields_title = 2132018788;
        public static final int ypay_create_billing_contact_email_title = 2132018789;
        public static final int ypay_create_billing_contact_phone_title = 2132018790;
        public static final int ypay_edit_billing_contact_create_button_text = 2132018791;
        public static final int ypay_edit_billing_contact_create_title = 2132018792;
        public static final int ypay_edit_billing_contact_dialog_remove_title = 2132018795;
        public static final int ypay_edit_billing_contact_edit_button_text = 2132018796;
        public static final int ypay_edit_billing_contact_edit_title = 2132018797;
        public static final int ypay_edit_billing_contact_empty_email_error = 2132018799;
        public static final int ypay_edit_billing_contact_empty_phone_error = 2132018800;
        public static final int ypay_edit_billing_contact_submit_error = 2132018803;
        public static final int ypay_edit_billing_contact_validation_email_error = 2132018805;
        public static final int ypay_edit_billing_contact_validation_phone_error = 2132018806;
        public static final int ypay_info_image_description = 2132018811;
        public static final int ypay_license_agreement_text_card = 2132018813;
        public static final int ypay_license_agreement_text_default_split = 2132018814;
        public static final int ypay_license_agreement_text_sbp = 2132018815;
        public static final int ypay_loading_subtitle = 2132018816;
        public static final int ypay_nfc_popup_hint = 2132018824;
        public static final int ypay_open = 2132018825;
        public static final int ypay_payment_addcard_empty = 2132018827;
        public static final int ypay_payment_addcard_input_cvv = 2132018828;
        public static final int ypay_payment_addcard_input_date = 2132018829;
        public static final int ypay_payment_button_continue_payment = 2132018831;
        public static final int ypay_payment_button_title_loading = 2132018833;
        public static final int ypay_payment_button_title_with_amount = 2132018834;
        public static final int ypay_payment_error = 2132018836;
        public static final int ypay_payment_error_network = 2132018837;
        public static final int ypay_payment_in_progress = 2132018838;
        public static final int ypay_payment_plus_points_limit_reached = 2132018839;
        public static final int ypay_payment_result_error_copy_code = 2132018857;
        public static final int ypay_plus_points_refund_full = 2132018873;
        public static final int ypay_plus_points_refund_short = 2132018874;
        public static final int ypay_reload = 2132018877;
        public static final int ypay_shop_not_accept_card = 2132018883;
        public static final int ypay_something_wrong = 2132018884;
        public static final int ypay_user_settings_account_subtitle = 2132018906;
        public static final int ypay_user_settings_account_title = 2132018907;
        public static final int ypay_user_settings_billing_contact_title = 2132018908;
    }
}
