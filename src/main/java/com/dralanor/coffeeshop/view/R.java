package com.dralanor.coffeeshop.view;

public final class R {

    public static final class attr {

        public static int char_representation = 2130968821;

        public static int image_disabled_tint = 2130969252;

        public static int image_pressed_tint = 2130969253;

        public static int image_selected_tint = 2130969254;

        public static int image_size = 2130969255;

        public static int image_src = 2130969256;

        public static int image_tint = 2130969257;

        public static int loadingBtnAutoAlphaEnabled = 2130969422;

        public static int loadingBtnBackground = 2130969423;

        public static int loadingBtnSpinnerTint = 2130969424;

        public static int loadingBtnText = 2130969425;

        public static int loadingBtnTextAllCaps = 2130969426;

        public static int loadingBtnTextColor = 2130969427;

        public static int loadingBtnTextSize = 2130969428;

        public static int mask = 2130969458;

        public static int mask_type = 2130969459;

        public static int maxLines = 2130969514;

        public static int normalAlpha = 2130969624;

        public static int pattern = 2130969659;

        public static int pressedAlpha = 2130969699;

        public static int ratio_height = 2130969717;

        public static int ratio_width = 2130969718;

        public static int selected_id = 2130969760;

        public static int textChecked = 2130969980;

        public static int textUnchecked = 2130970001;
    }

    public static final class dimen {

        public static int navigation_bar_height_fallback = 2131166343;

        public static int status_bar_height_fallback = 2131166671;
    }

    public static final class id {

        public static int tinted_button_image = 2131364069;
    }

    public static final class layout {

        public static int barista_tinted_state_button = 2131558457;

        public static int view_loading_button = 2131560113;
    }

    public static final class styleable {

        public static int AutoAlphaImageView_normalAlpha = 0;

        public static int AutoAlphaImageView_pressedAlpha = 1;

        public static int AutoSizeTextView_maxLines = 0;

        public static int CheckableTextView_textChecked = 0;

        public static int CheckableTextView_textUnchecked = 1;

        public static int ImageViewWithRatio_ratio_height = 0;

        public static int ImageViewWithRatio_ratio_width = 1;

        public static int LoadingButton_buttonTextAppearance = 0;

        public static int LoadingButton_loadingBtnAutoAlphaEnabled = 1;

        public static int LoadingButton_loadingBtnBackground = 2;

        public static int LoadingButton_loadingBtnSpinnerTint = 3;

        public static int LoadingButton_loadingBtnText = 4;

        public static int LoadingButton_loadingBtnTextAllCaps = 5;

        public static int LoadingButton_loadingBtnTextColor = 6;

        public static int LoadingButton_loadingBtnTextSize = 7;

        public static int LoadingButton_progressColor = 8;

        public static int LoadingButton_progressHeight = 9;

        public static int LoadingButton_progressWidth = 10;

        public static int MaskedEditText_char_representation = 0;

        public static int MaskedEditText_mask = 1;

        public static int MaskedEditText_mask_type = 2;

        public static int MaskedEditText_pattern = 3;

        public static int TintedStateButton_image_disabled_tint = 0;

        public static int TintedStateButton_image_pressed_tint = 1;

        public static int TintedStateButton_image_selected_tint = 2;

        public static int TintedStateButton_image_size = 3;

        public static int TintedStateButton_image_src = 4;

        public static int TintedStateButton_image_tint = 5;

        public static int ViewSelector_selected_id = 0;

        public static int[] AutoAlphaImageView = {
                2130969624,
                2130969699
        };

        public static int[] AutoSizeTextView = {
                2130969514
        };

        public static int[] CheckableTextView = {
                2130969980,
                2130970001
        };

        public static int[] ImageViewWithRatio = {
                2130969717,
                2130969718
        };

        public static int[] LoadingButton = {
                2130968751,
                2130969422,
                2130969423,
                2130969424,
                2130969425,
                2130969426,
                2130969427,
                2130969428,
                2130969703,
                2130969704,
                2130969705
        };

        public static int[] MaskedEditText = {
                2130968821,
                2130969458,
                2130969459,
                2130969659
        };

        public static int[] TintedStateButton = {
                2130969252,
                2130969253,
                2130969254,
                2130969255,
                2130969256,
                2130969257
        };

        public static int[] ViewSelector = {
                2130969760
        };
    }
}
