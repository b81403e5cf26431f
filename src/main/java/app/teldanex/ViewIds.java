package app.teldanex;

import com.dalbetra.banksmart.android.core.R;

/**
 * The view ids of the ccms card layouts, by the names their binding classes and screens look them up under.
 */
public final class ViewIds {
    public static final int actionIconImage = R.id.ccms_action_icon_image;
    public static final int actionSubtitleText = R.id.ccms_action_subtitle_text;
    public static final int amountText = R.id.ccms_amount_text;
    public static final int amountTitleText = R.id.ccms_amount_title_text;
    public static final int amountView = R.id.ccms_amount_view;
    public static final int arrowImage = R.id.ccms_arrow_image;
    public static final int balanceText = R.id.ccms_balance_text;
    public static final int button = R.id.ccms_button;
    public static final int card = R.id.ccms_card;
    public static final int cardStatementList = R.id.ccms_card_statement_list;
    public static final int cardSubtitleText = R.id.ccms_card_subtitle_text;
    public static final int cardTitleText = R.id.ccms_card_title_text;
    public static final int container = R.id.ccms_container;
    public static final int dateText = R.id.ccms_date_text;
    public static final int divider = R.id.ccms_divider;
    public static final int footerLayout = R.id.ccms_footer_layout;
    public static final int footerText = R.id.ccms_footer_text;
    public static final int frameFirst = R.id.ccms_frame_first;
    public static final int frameSecond = R.id.ccms_frame_second;
    public static final int frameThird = R.id.ccms_frame_third;
    public static final int groupStatementList = R.id.ccms_group_statement_list;
    public static final int guideBottom = R.id.ccms_guide_bottom;
    public static final int guideEnd = R.id.ccms_guide_end;
    public static final int guideStart = R.id.ccms_guide_start;
    public static final int guideTop = R.id.ccms_guide_top;
    public static final int guideline = R.id.ccms_guideline;
    public static final int headerLayout = R.id.ccms_header_layout;
    public static final int iconImage = R.id.ccms_icon_image;
    public static final int iconView = R.id.ccms_icon_view;
    public static final int labelPrimary = R.id.ccms_label_primary;
    public static final int labelSecondary = R.id.ccms_label_secondary;
    public static final int labelTertiary = R.id.ccms_label_tertiary;
    public static final int labelText = R.id.ccms_label_text;
    public static final int linearFirst = R.id.ccms_linear_first;
    public static final int linearSecond = R.id.ccms_linear_second;
    public static final int messageText = R.id.cr_info_text;
    public static final int recyclerView = R.id.ccms_recycler_view;
    public static final int rootLayout = R.id.ccms_root_layout;
    public static final int subtitleText = R.id.ccms_subtitle_text;
    public static final int valueText = R.id.ccms_value_text;
    public static final int banners = R.id.ccms_banners;
    public static final int contentLayout = R.id.ccms_content_layout;
    public static final int dotsIndicator = R.id.ccms_dots_indicator;
    public static final int recycler = R.id.ccms_recycler;
    public static final int scrollView = R.id.ccms_scroll_view;

    private ViewIds() {
    }
}
