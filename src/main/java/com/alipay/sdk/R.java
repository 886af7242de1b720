package com.alipay.sdk;

public final class R {
    public static final class attr {
        public static final int alpha = com.xiaomi.R.attr.alpha;
        public static final int font = com.xiaomi.R.attr.font;
        public static final int fontProviderAuthority = com.xiaomi.R.attr.fontProviderAuthority;
        public static final int fontProviderCerts = com.xiaomi.R.attr.fontProviderCerts;
        public static final int fontProviderFetchStrategy = com.xiaomi.R.attr.fontProviderFetchStrategy;
        public static final int fontProviderFetchTimeout = com.xiaomi.R.attr.fontProviderFetchTimeout;
        public static final int fontProviderPackage = com.xiaomi.R.attr.fontProviderPackage;
        public static final int fontProviderQuery = com.xiaomi.R.attr.fontProviderQuery;
        public static final int fontStyle = com.xiaomi.R.attr.fontStyle;
        public static final int fontVariationSettings = com.xiaomi.R.attr.fontVariationSettings;
        public static final int fontWeight = com.xiaomi.R.attr.fontWeight;
        public static final int ttcIndex = com.xiaomi.R.attr.ttcIndex;
    }

    public static final class color {
        public static final int notification_action_color_filter = com.xiaomi.R.color.notification_action_color_filter;
        public static final int notification_icon_bg_color = com.xiaomi.R.color.notification_icon_bg_color;
        public static final int ripple_material_light = com.xiaomi.R.color.ripple_material_light;
        public static final int secondary_text_default_material_light = com.xiaomi.R.color.secondary_text_default_material_light;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = com.xiaomi.R.dimen.compat_button_inset_horizontal_material;
        public static final int compat_button_inset_vertical_material = com.xiaomi.R.dimen.compat_button_inset_vertical_material;
        public static final int compat_button_padding_horizontal_material = com.xiaomi.R.dimen.compat_button_padding_horizontal_material;
        public static final int compat_button_padding_vertical_material = com.xiaomi.R.dimen.compat_button_padding_vertical_material;
        public static final int compat_control_corner_material = com.xiaomi.R.dimen.compat_control_corner_material;
        public static final int compat_notification_large_icon_max_height = com.xiaomi.R.dimen.compat_notification_large_icon_max_height;
        public static final int compat_notification_large_icon_max_width = com.xiaomi.R.dimen.compat_notification_large_icon_max_width;
        public static final int notification_action_icon_size = com.xiaomi.R.dimen.notification_action_icon_size;
        public static final int notification_action_text_size = com.xiaomi.R.dimen.notification_action_text_size;
        public static final int notification_big_circle_margin = com.xiaomi.R.dimen.notification_big_circle_margin;
        public static final int notification_content_margin_start = com.xiaomi.R.dimen.notification_content_margin_start;
        public static final int notification_large_icon_height = com.xiaomi.R.dimen.notification_large_icon_height;
        public static final int notification_large_icon_width = com.xiaomi.R.dimen.notification_large_icon_width;
        public static final int notification_main_column_padding_top = com.xiaomi.R.dimen.notification_main_column_padding_top;
        public static final int notification_media_narrow_margin = com.xiaomi.R.dimen.notification_media_narrow_margin;
        public static final int notification_right_icon_size = com.xiaomi.R.dimen.notification_right_icon_size;
        public static final int notification_right_side_padding_top = com.xiaomi.R.dimen.notification_right_side_padding_top;
        public static final int notification_small_icon_background_padding = com.xiaomi.R.dimen.notification_small_icon_background_padding;
        public static final int notification_small_icon_size_as_large = com.xiaomi.R.dimen.notification_small_icon_size_as_large;
        public static final int notification_subtext_size = com.xiaomi.R.dimen.notification_subtext_size;
        public static final int notification_top_pad = com.xiaomi.R.dimen.notification_top_pad;
        public static final int notification_top_pad_large_text = com.xiaomi.R.dimen.notification_top_pad_large_text;
    }

    public static final class drawable {
        public static final int notification_action_background = com.xiaomi.R.drawable.notification_action_background;
        public static final int notification_bg = com.xiaomi.R.drawable.notification_bg;
        public static final int notification_bg_low = com.xiaomi.R.drawable.notification_bg_low;
        public static final int notification_bg_low_normal = com.xiaomi.R.drawable.notification_bg_low_normal;
        public static final int notification_bg_low_pressed = com.xiaomi.R.drawable.notification_bg_low_pressed;
        public static final int notification_bg_normal = com.xiaomi.R.drawable.notification_bg_normal;
        public static final int notification_bg_normal_pressed = com.xiaomi.R.drawable.notification_bg_normal_pressed;
        public static final int notification_icon_background = com.xiaomi.R.drawable.notification_icon_background;
        public static final int notification_template_icon_bg = com.xiaomi.R.drawable.notification_template_icon_bg;
        public static final int notification_template_icon_low_bg = com.xiaomi.R.drawable.notification_template_icon_low_bg;
        public static final int notification_tile_bg = com.xiaomi.R.drawable.notification_tile_bg;
        public static final int notify_panel_notification_icon_bg = com.xiaomi.R.drawable.notify_panel_notification_icon_bg;
    }

    public static final class id {
        public static final int action_container = com.xiaomi.R.id.action_container;
        public static final int action_divider = com.xiaomi.R.id.action_divider;
        public static final int action_image = com.xiaomi.R.id.action_image;
        public static final int action_text = com.xiaomi.R.id.action_text;
        public static final int actions = com.xiaomi.R.id.actions;
        public static final int async = com.xiaomi.R.id.async;
        public static final int blocking = com.xiaomi.R.id.blocking;
        public static final int chronometer = com.xiaomi.R.id.chronometer;
        public static final int forever = com.xiaomi.R.id.forever;
        public static final int icon = com.xiaomi.R.id.icon;
        public static final int icon_group = com.xiaomi.R.id.icon_group;
        public static final int info = com.xiaomi.R.id.info;
        public static final int italic = com.xiaomi.R.id.italic;
        public static final int line1 = com.xiaomi.R.id.line1;
        public static final int line3 = com.xiaomi.R.id.line3;
        public static final int normal = com.xiaomi.R.id.normal;
        public static final int notification_background = com.xiaomi.R.id.notification_background;
        public static final int notification_main_column = com.xiaomi.R.id.notification_main_column;
        public static final int notification_main_column_container = com.xiaomi.R.id.notification_main_column_container;
        public static final int right_icon = com.xiaomi.R.id.right_icon;
        public static final int right_side = com.xiaomi.R.id.right_side;
        public static final int tag_transition_group = com.xiaomi.R.id.tag_transition_group;
        public static final int tag_unhandled_key_event_manager = com.xiaomi.R.id.tag_unhandled_key_event_manager;
        public static final int tag_unhandled_key_listeners = com.xiaomi.R.id.tag_unhandled_key_listeners;
        public static final int text = com.xiaomi.R.id.text;
        public static final int text2 = com.xiaomi.R.id.text2;
        public static final int time = com.xiaomi.R.id.time;
        public static final int title = com.xiaomi.R.id.title;
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = com.xiaomi.R.integer.status_bar_notification_info_maxnum;
    }

    public static final class layout {
        public static final int notification_action = com.xiaomi.R.layout.notification_action;
        public static final int notification_action_tombstone = com.xiaomi.R.layout.notification_action_tombstone;
        public static final int notification_template_custom_big = com.xiaomi.R.layout.notification_template_custom_big;
        public static final int notification_template_icon_group = com.xiaomi.R.layout.notification_template_icon_group;
        public static final int notification_template_part_chronometer = com.xiaomi.R.layout.notification_template_part_chronometer;
        public static final int notification_template_part_time = com.xiaomi.R.layout.notification_template_part_time;
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = com.xiaomi.R.string.status_bar_notification_info_overflow;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = com.xiaomi.R.style.TextAppearance_Compat_Notification;
        public static final int TextAppearance_Compat_Notification_Info = com.xiaomi.R.style.TextAppearance_Compat_Notification_Info;
        public static final int TextAppearance_Compat_Notification_Line2 = com.xiaomi.R.style.TextAppearance_Compat_Notification_Line2;
        public static final int TextAppearance_Compat_Notification_Time = com.xiaomi.R.style.TextAppearance_Compat_Notification_Time;
        public static final int TextAppearance_Compat_Notification_Title = com.xiaomi.R.style.TextAppearance_Compat_Notification_Title;
        public static final int Widget_Compat_NotificationActionContainer = com.xiaomi.R.style.Widget_Compat_NotificationActionContainer;
        public static final int Widget_Compat_NotificationActionText = com.xiaomi.R.style.Widget_Compat_NotificationActionText;
    }

    public static final class styleable {
        public static final int ColorStateListItem_alpha = com.xiaomi.R.styleable.ColorStateListItem_alpha;
        public static final int ColorStateListItem_android_alpha = com.xiaomi.R.styleable.ColorStateListItem_android_alpha;
        public static final int ColorStateListItem_android_color = com.xiaomi.R.styleable.ColorStateListItem_android_color;
        public static final int FontFamilyFont_android_font = com.xiaomi.R.styleable.FontFamilyFont_android_font;
        public static final int FontFamilyFont_android_fontStyle = com.xiaomi.R.styleable.FontFamilyFont_android_fontStyle;
        public static final int FontFamilyFont_android_fontVariationSettings = com.xiaomi.R.styleable.FontFamilyFont_android_fontVariationSettings;
        public static final int FontFamilyFont_android_fontWeight = com.xiaomi.R.styleable.FontFamilyFont_android_fontWeight;
        public static final int FontFamilyFont_android_ttcIndex = com.xiaomi.R.styleable.FontFamilyFont_android_ttcIndex;
        public static final int FontFamilyFont_font = com.xiaomi.R.styleable.FontFamilyFont_font;
        public static final int FontFamilyFont_fontStyle = com.xiaomi.R.styleable.FontFamilyFont_fontStyle;
        public static final int FontFamilyFont_fontVariationSettings = com.xiaomi.R.styleable.FontFamilyFont_fontVariationSettings;
        public static final int FontFamilyFont_fontWeight = com.xiaomi.R.styleable.FontFamilyFont_fontWeight;
        public static final int FontFamilyFont_ttcIndex = com.xiaomi.R.styleable.FontFamilyFont_ttcIndex;
        public static final int FontFamily_fontProviderAuthority = com.xiaomi.R.styleable.FontFamily_fontProviderAuthority;
        public static final int FontFamily_fontProviderCerts = com.xiaomi.R.styleable.FontFamily_fontProviderCerts;
        public static final int FontFamily_fontProviderFetchStrategy = com.xiaomi.R.styleable.FontFamily_fontProviderFetchStrategy;
        public static final int FontFamily_fontProviderFetchTimeout = com.xiaomi.R.styleable.FontFamily_fontProviderFetchTimeout;
        public static final int FontFamily_fontProviderPackage = com.xiaomi.R.styleable.FontFamily_fontProviderPackage;
        public static final int FontFamily_fontProviderQuery = com.xiaomi.R.styleable.FontFamily_fontProviderQuery;
        public static final int GradientColorItem_android_color = com.xiaomi.R.styleable.GradientColorItem_android_color;
        public static final int GradientColorItem_android_offset = com.xiaomi.R.styleable.GradientColorItem_android_offset;
        public static final int GradientColor_android_centerColor = com.xiaomi.R.styleable.GradientColor_android_centerColor;
        public static final int GradientColor_android_centerX = com.xiaomi.R.styleable.GradientColor_android_centerX;
        public static final int GradientColor_android_centerY = com.xiaomi.R.styleable.GradientColor_android_centerY;
        public static final int GradientColor_android_endColor = com.xiaomi.R.styleable.GradientColor_android_endColor;
        public static final int GradientColor_android_endX = com.xiaomi.R.styleable.GradientColor_android_endX;
        public static final int GradientColor_android_endY = com.xiaomi.R.styleable.GradientColor_android_endY;
        public static final int GradientColor_android_gradientRadius = com.xiaomi.R.styleable.GradientColor_android_gradientRadius;
        public static final int GradientColor_android_startColor = com.xiaomi.R.styleable.GradientColor_android_startColor;
        public static final int GradientColor_android_startX = com.xiaomi.R.styleable.GradientColor_android_startX;
        public static final int GradientColor_android_startY = com.xiaomi.R.styleable.GradientColor_android_startY;
        public static final int GradientColor_android_tileMode = com.xiaomi.R.styleable.GradientColor_android_tileMode;
        public static final int GradientColor_android_type = com.xiaomi.R.styleable.GradientColor_android_type;
        public static final int[] ColorStateListItem = com.xiaomi.R.styleable.ColorStateListItem;
        public static final int[] FontFamily = com.xiaomi.R.styleable.FontFamily;
        public static final int[] FontFamilyFont = com.xiaomi.R.styleable.FontFamilyFont;
        public static final int[] GradientColor = com.xiaomi.R.styleable.GradientColor;
        public static final int[] GradientColorItem = com.xiaomi.R.styleable.GradientColorItem;
    }
}
